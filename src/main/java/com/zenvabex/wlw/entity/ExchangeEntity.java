/*
 * Serializable holder of public fields with no behaviour. id is an int that defaults to 0, and
 * every other field defaults to null.
 */
package com.zenvabex.wlw.entity;

import java.io.Serializable;

public class ExchangeEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	public int id;
	public String infono;
	public String company;
	public String memberno;
	public String linkman;
	public String inpttime;
	public String userid;
	public String contents;
	public String linktel;
	public String username;
}
