/*
 * Serializable pair of an int resource id and a label. Macro builds its menu entries from it with
 * R.drawable ids, and the getters and setters share the public fields.
 */
package com.zenvabex.wlw.entity;

import java.io.Serializable;

public class MyEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	public int resID;
	public String label;
	public MyEntity(int resID, String label) {
		super();
		this.resID = resID;
		this.label = label;
	}
	public int getResID() {
		return resID;
	}
	public void setResID(int resID) {
		this.resID = resID;
	}
	public String getLabel() {
		return label;
	}
	public void setLabel(String label) {
		this.label = label;
	}
}
