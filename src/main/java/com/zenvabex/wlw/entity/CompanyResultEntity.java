/*
 * Plain serializable holder of company and listing fields with no methods, so callers set and read
 * the public fields directly. The fixed serialVersionUID keeps serialized copies readable across
 * compatible field changes.
 */
package com.zenvabex.wlw.entity;

import java.io.Serializable;

public class CompanyResultEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	public int id;
	public int searchId;
	public String tableName;
	public String infoNo;
	public String CompanyNo;
	public String CompanyName;
	public String LinkMan;
	public String LinkTel;
	public String Goods;
	/**
	 * An int, so an unset value reads as 0 rather than null.
	 */
	public int Islong;
	public String Price;
	public String Memo;
	public String des;
	public String dep;
	public String regfund;
	public String regaddr;
	public String searchtitle;
	public String dataversion;
	public String starall;
	public String displayContent;
	public String inptTime;
	public String cmtnumj;
	public String star01;
	public String star02;
	public String star03;
	
	
}
