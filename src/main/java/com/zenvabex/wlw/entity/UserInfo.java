/*
 * A plain serializable record of one member's account and profile values, with public fields and
 * no methods, so other code reads and writes the fields directly. Most values, numeric-looking
 * ones included, are kept as strings; only a few counters and flags are ints.
 */
package com.zenvabex.wlw.entity;

import java.io.Serializable;

/**
 * 直通车登录的关键信息
 */
public class UserInfo implements Serializable {
	/**
	 * Java serialization compares this value when reading an object back. Keeping it at 1 lets
	 * instances written before a field was added still load, with the new field left at its
	 * default.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * String fields default to null and int fields to 0, so readers must allow for null on any
	 * string that was never filled.
	 */
	public String id;
	public String mtype;
	public String Mob;
	public String Pwd;
	public String Province;
	public String Prefecture;
	public String County;
	public String Goal;
	public String Name;
	public String Nick;
	public String Company;
	public String Introduce;
	public String BusinessArea;
	public String Position;
	public String Tel;
	public String Fax;// 传真
	public String Mobile;// 手机
	public String MSN;
	/**
	 * This is an int, unlike YunScore and Integral beside it, which are strings. It defaults to 0
	 * rather than null and needs no parsing.
	 */
	public int BBSScore;// 积分
	public String YunScore;// 直通币
	public String Integral;
	public String LoginSales;
	public String Sales2;
	public String Answer;// 密保答案
	public String Question;// 密保问题
	public String Email;// 邮箱
	public String IpAddress;// 登录IP
	public String UpdtTime;// 登录时间
	public String LastLoginTime;
	public String LastOnlineTime;
	/**
	 * The flag is a string, so compare it with equals against "0" or "1", not as a number.
	 */
	public String Isdel;// 是否删除|0未删|1已删
	public String ParentCompany;// 父公司
	public String Signature;
	public String SealInfo;
	public String CmtHead;// 联系人头衔
	public String IDCard;// 身份证
	public String QQ;// QQ
	public String IsOnline;// 商品是否在线|0不在线|1在线
	public String JSdot;// 登录图章生成
	public String Isdotdate;// 图章截止时间
	public String LastName;// 上次登录的用户名
	/**
	 * Like isdotTemp below, this holds "0" or "1" as text, per the comments.
	 */
	public String isdotToday;// 是否已点图章0未点|1已点
	public String isdotTemp;// 每天点图章之后设0，点完之后设1|设0
	public String headsrc100;
	public String headsrc150;
	public String headsrc60;
	public String UnReadEx;// 未读交流数
	public String AddDate;// 注册时间
	public String FAQMan;// FAQ人
	public String FAQAddTime;// FAQ添加时间
	public String FAQTime;
	public String FAQLinkTime;// FAQ联系时间
	public String DelTime;// 删除时间
	public String DelMan;// 删除人
	public String WillTraceMan;// 其他指定跟进人
	public String OurUserName;// 用户名
	/**
	 * This is an int flag, unlike the string flags around it, so an unset value reads as 0.
	 */
	public int IsSign;// 是否允许签名
	public String ZjmiUsername;// 自建库Username
	public String willTime;// 将要转入会员到客户跟踪的时间
	public String CspsYud;
	public String priority;// 优先级
	public String ipnum;// 当天登录次数
	public String MobileUpdtTime;
	public String IsApplyDel;
	public String intent;
	public String intent_id;
	public String isOur;
	public String isAreaKeyUpdt;
	public String isSMSUpdt;
	/**
	 * This is an int, so an unset value reads as 0 rather than null.
	 */
	public int IsGR;// 是否个人
	public String Sex;// 性别
	public String LastMailTime;// 最后群发时间
	public String MemberState;// 状态会员或索引类型
	public String Sprice;
	public String commentNum;
	public String searchTime;
	public String isSearch;
	public String CsId;// CS登录的身份
	public String CsAssignMan;
	public String CsAssignTime;
	public String CsLinkNum;
	public String CsLinkTime;
	public String Sales;
	public String AddressRel;
	public String AddressRel2;
	public String MemberType0;
	public String MemberType1;
	public String MemberType2;
	public String MemberType3;
	public String MemberType4;
	public String MemberType5;
	public String MemberType6;
	public String MemberType7;
	public String AutoSMSCsTimes;
	public String AutoSMS560Times;
	public String NoSMSReason;
	public String IsWill;
	public String AdmExchange;
	public String AdmToErpEx;
	public String AdmEX;
	public String AdmExOp;
	public String AdmTrade;
	public String AdmPayMent;
	public String AdmEXDuty;
	public String AdmEXOrder;
	public String ShowAllOrder;
	public String LockTime;
	public String CheckTime;
	public String CheckName;
	public String IsCommond;
	public String IsReplace;
	public String YunScore1;
	public String RegIdentity;
	public String BlogFTitle;
	public String BlogTitle;
	public String ValueAddedSales;
	public String ValueAddedTime;
	public String NetBao;
	public String YunExp;
	public int EncPower;
	public String BlogDate;
	public String BlogMyInfo;
	public String BlogDot;
	public String ForbidAdd;
	public String SMSSendNum;
	public String isInsertKeys;
	public String LastSMTime;
	public String isCSActive;
	public String IsDB;// 是否是第三方数据库
	public String ismailed;
	public String loginNum;
	public String NotCargoSMS;
	public String IsBlog;
	public String IsBlogImg;
	public String IsLock;
	public String MemberNo;
	public String ParentMemberNo;
	public String IsAssess;
	public String IsMallPrdct;
	public String MallIntentPrdct;
	public String IsState;
	public String BidPwd;
	public String SignContinuous;
	public String SignDate;
	public int IsLinkWrong;
	public String SignPwd;
	public int IsDaZong;
	public int InptFrom;
	public String IsEnglish;
	public String UserName;
	public int ISAddCommunity;
	public String UserNoYun;
	public int colNum;
	/**
	 * This is an int. Per its comment, a value above 3 allows red or blue, so callers compare
	 * numerically.
	 */
	public int isdot;// 图章，大于3则可红或蓝
	public String UserName1;// 自建库自建组ID标识

}
