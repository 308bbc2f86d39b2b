/*
 * Serializable holder of public fields. Only id is an int, defaulting to 0; the other fields,
 * replynum and isdate included, are Strings defaulting to null.
 */
package com.zenvabex.wlw.entity;

import java.io.Serializable;

public class MyRecvMsgEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	public int id;
	public String company;
	public String rcompany;
	public String memberno;
	public String rmemberno;
	public String username;
	public String content;
	public String messageid;
	public String inpttime;
	public String contents;
	public String isdate;
	public String replynum;
}
