/*
 * Serializable pair of strings set by the constructor. The getters and setters touch the same
 * public fields, so a direct field write and a setter call have the same effect.
 */
package com.zenvabex.wlw.entity;

import java.io.Serializable;

public class DialogEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	public String subitem1;
	public String subitem2;
	
	public DialogEntity(String subitem1, String subitem2) {
		super();
		this.subitem1 = subitem1;
		this.subitem2 = subitem2;
	}
	public String getSubitem1() {
		return subitem1;
	}
	public void setSubitem1(String subitem1) {
		this.subitem1 = subitem1;
	}
	public String getSubitem2() {
		return subitem2;
	}
	public void setSubitem2(String subitem2) {
		this.subitem2 = subitem2;
	}
	
}
