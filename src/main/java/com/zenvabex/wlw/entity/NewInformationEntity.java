/*
 * Serializable holder in which every field is a String, ID included. Some names differ only by
 * case: commentnum and commentNum, inpttime and inptTime, tableName and tablename. Java treats
 * each as a separate field, so setting one leaves its twin untouched.
 */
package com.zenvabex.wlw.entity;

import java.io.Serializable;

public class NewInformationEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	public String ID;
	public String searchId;
	public String tableName;
	public String infoNo;
	public String infotype;
	public String infotypeno;
	public String InfoTitle;
	public String InfoContent;
	public String keyword;
	public String isdot;
	public String supportnum;
	public String commentnum;
	public String commentNum;
	public String CompanyNo;
	public String CompanyName;
	public String InptMan;
	public String LinkMan;
	public String LinkTel;
	public String Price;
	public String Goods;
	public String Islong;
	public String Memo;
	public String dataversion;
	public String searchtitle;
	public String displayContent;
	public String inpttime;
	public String inptTime;
	public String des;
	public String dep;
	public String tablename;
}
