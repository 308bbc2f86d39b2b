/*
 * Serializable holder of public fields only. id, isdot, jsdot and typeno are ints that default to
 * 0, while the counts pricenum, collectnum and replynum are Strings that default to null.
 */
package com.zenvabex.wlw.entity;

import java.io.Serializable;

public class MyDeployInfoEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	public int id;
	public String infono;
	public String colid;
	public String infotype;
	public int isdot;
	public int jsdot;
	public String des;
	public String depCou;
	public String desPro;
	public String desPre;
	public String dep;
	public String depPro;
	public String desCou;
	public String depPre;
	public String infotitle;
	public String contenthead;
	public String infocontent;
	public String contents;
	public String pricenum;
	public String collectnum;
	public String replynum;
	public String inpttime;
	public int typeno;
}
