/*
 * Serializable holder of public fields only. id, isdot, jsdot and isdot2 are ints that default to
 * 0. The rest, star scores and counts included, are Strings that default to null.
 */
package com.zenvabex.wlw.entity;

import java.io.Serializable;

public class MyDianPinEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	public int id;
	public String infoid;
	public String tablename;
	public String keyword;
	public String objcompany;
	public String objmemberno;
	public String evaluationman;
	public String nickName;
	public String addr;
	public String starAll;
	public String Star01;
	public String Star02;
	public String Star03;
	public String Description;
	public String commtitle;
	public String commcontent;
	public String addtime;
	public String inpttime;
	public int isdot;
	public String commentnum;
	public String replynum;
	public String nick;
	public int jsdot;
	public int isdot2;
}
