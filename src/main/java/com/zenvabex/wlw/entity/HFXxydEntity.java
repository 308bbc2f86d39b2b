/*
 * Serializable holder made only of String fields, ID included, so any unset field reads as null.
 * dep and des each come with matching Pro, Cou and Pre fields.
 */
package com.zenvabex.wlw.entity;

import java.io.Serializable;

public class HFXxydEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	public String tablename;
	public String ID;
	public String infono;
	public String title;
	public String count;
	public String LineInfoNo;
	public String des;
	public String DesPro;
	public String DesCou;
	public String DesPre;
	public String dep;
	public String DepPro;
	public String DepCou;
	public String DepPre;
	public String linktel;
	public String LineType;
	public String lineTypeName;
	public String linestr;
	public String inptTime;
}
