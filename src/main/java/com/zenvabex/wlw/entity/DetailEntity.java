package com.zenvabex.wlw.entity;

import java.io.Serializable;

/**
 * islong, isback and iscredit are ints, so an unset flag reads as 0, not null. Every other field
 * is text.
 */
public class DetailEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	public String infotitle;	// 主题
	public String 	mobarea;	// 区域
	public String 	dep;		// 发货地
	public String 	des;		// 收货地
	public String 	infotype;	// 类别
	public String 	pricememo;	// 刊例价
	public String 	transtype;	// 运输方式
	public String 	timeinterval;// 运输时效
	public String 	remark;		// 描述
	public int 		islong;		// 是否常享
	public String yxdate;		// 有效期
	public int 		isback;		// 回单
	public int 		iscredit;	// 延账放单
	public String 	startdate;	// 发车周期
	public String 	userno;		// 会员号
	public String 	linktel;	// 电话
	public String 	linkman;	// 联系人
}
