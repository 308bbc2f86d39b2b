package com.zenvabex.wlw.entity;

import java.io.Serializable;

/**
 * islong is an int here, unlike the text Islong in NewInformationEntity. depCou and depPre share
 * one note, as do desCou and desPre, yet each is a separate field.
 */
public class TransportNewEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	public int id;
	public int islong;			// 是否常享
	public String tablename;	// 标识类别
	public String infono;
	public String name;			// 公司
	public String mob;			// 电话
	public String infotitle;	// 标题
	public String linkman;		// 联系人
	public String linkmob;		// 联系人电话
	public String dep;			// 发货地
	public String depPro;		// 发货地省
	public String depCou;		// 发货地区
	public String depPre;		// 发货地区
	public String des;			// 收货地
	public String desPro;		// 收货地省
	public String desCou;		// 收货地区
	public String desPre;		// 收货地区
	public String goodstype;	// 货物
	public String goodstype2;	// 货物类型
	public String weight;		// 重量
	public String infotype;		// 运输方式
	public String priceMemo;	// 运输价格
	public String keywords;		// key
	public String infocontent;	// 备注
	public String contents;		// 描述
	public String inpttime;		// 日期
	public String contenthead;	// 头 
	public String mobarea;		// 区域
}
