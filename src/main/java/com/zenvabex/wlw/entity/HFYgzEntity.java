/*
 * Serializable holder whose fields are all Strings, id and istypehide included. Any numeric or
 * flag use therefore means parsing, and unset fields read as null.
 */
package com.zenvabex.wlw.entity;

import java.io.Serializable;

public class HFYgzEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	public String id;
	public String infocontent;
	public String ordername;
	public String typename;
	public String opman;
	public String optel;
	public String optime;
	public String inpttime;
	public String username;
	public String usertel;
	public String companyno;
	public String companyname;
	public String transno;
	public String istypehide;
}
