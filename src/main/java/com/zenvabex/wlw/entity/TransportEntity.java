package com.zenvabex.wlw.entity;

import java.io.Serializable;

/**
 * Serializable holder of public fields with no behaviour. id, searchId and Islong are ints that
 * default to 0, and the remaining fields are Strings that default to null.
 */
public class TransportEntity implements Serializable {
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
	public int Islong;
	public String Price;
	public String Memo;
	public String des;
	public String dep;
	public String searchtitle;
	public String dataversion;
	public String displayContent;
	public String inptTime;
}
