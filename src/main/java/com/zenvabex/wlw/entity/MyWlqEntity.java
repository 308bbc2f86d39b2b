/*
 * Serializable holder of public fields. Id is the only int. JSdot, isdot and MsgNum are Strings,
 * so their unset values read as null, not 0.
 */
package com.zenvabex.wlw.entity;

import java.io.Serializable;

public class MyWlqEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	public int Id;
	public String Prefecture;
	public String County;
	public String JSdot;
	public String isdot;
	public String MsgNum;
	public String Company;
	public String MemberNo;
	public String Province;
	public String dep;
	public String mob;
	public String mainop;
	public String introduce;
}
