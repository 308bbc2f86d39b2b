package com.zenvabex.wlw.entity;

import java.io.Serializable;

/**
 * Scores, counts and capital are text and must be parsed before arithmetic. Only id is an int, and
 * it reads 0 when unset.
 */
public class CompanyNewEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	public int id;
	public String tablename;	// tablename 标识类型 
	public String companytype;	// 公司类型
	public String company;		// 公司名称
	public String memberno;		// 会员号
	public String dep;			// 类型
	public String regfund;		// 注册资本
	public String avgstarall;	// 总平均分
	public String avg01;		// 平均分
	public String avg02;		// 平均分
	public String avg03;		// 平均分
	public String star01;		// 诚信
	public String star02;		// 附加
	public String star03;		// 效率
	public String starall;		// 总分
	public String linkman;		// 联系人
	public String linktel;		// 联系电话
	public String cmtnumj;		// 评论数
	public String province;		// 省
	public String prefecture;	// 市
	public String county;		// 区县
	public String addr;			// 公司地址
}
