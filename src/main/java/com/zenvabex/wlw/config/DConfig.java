/*
 * Holds the constants for talking to the web service: integer codes, the base address and the
 * remote function names. Callers pass one of the name constants to getUrl, which joins it to the
 * base address to form the request address, so no caller builds that string itself. Every getUrl
 * call in the process uses the same base, because F_BASE_URL is a static final field. The value of
 * each name constant is what reaches the server, not its Java identifier, and a few identifiers
 * differ from their values.
 */
package com.zenvabex.wlw.config;

public class DConfig {
	/**
	 * Keep every code here distinct: 200, 400 and 500 for the F_ codes and 600 and 700 for the D_
	 * codes. A switch that holds two equal case labels will not compile, and an equality test
	 * would confuse the two outcomes.
	 */
	public static final int F_SUC = 200;
	public static final int F_FAIL = 400;
	public static final int F_ERROR = 500;
	/**
	 * D_SURE and D_CANCEL take 600 and 700, outside the 200 to 500 range of the F_ codes, so a
	 * handler that gets both kinds can tell them apart by value alone.
	 */
	public static final int D_SURE = 600;
	public static final int D_CANCEL = 700;
	
	// 网络请求地址设定. The system property "wlw.baseUrl", read once, points the app at another
	// server, e.g. a local one; without it the address below is used.
	public static final String F_BASE_URL = System.getProperty("wlw.baseUrl", "https://intapp.example/yun.asmx/");
	// 图片上传地址
	public static final String F_PHOTO_URL = "https://10.0.0.71:8080/58017/upload";
	/**
	 * Builds the address by plain concatenation and adds no separator. The default base ends in a
	 * slash, so getUrl(Login) gives the base followed directly by Login. A base from the system
	 * property without a trailing slash would glue the name onto its last path segment. A null
	 * funcName becomes the text null through Java string concatenation.
	 */
	public static String getUrl(String funcName) {
		return F_BASE_URL + funcName;
	}

	// 接口功能列表定义
	public static final String GetProvince = "GetProvince";				// 得到省份列表
	/**
	 * From here on, each value is the exact remote function name that getUrl appends, case
	 * included. Most identifiers repeat their value, so a search for either usually finds the
	 * other, with the exceptions noted below.
	 */
	public static final String SearchInformation = "SearchInformation";	// 获取供求信息
	public static final String AddMsg = "AddMsg";						// 新增消息
	public static final String GetNearCompanyInfo = "GetNearCompanyInfo";	// 搜索附近航运公司列表
	/**
	 * The identifier is spelled SearchCompanyInfo, but its value keeps the spelling
	 * SearchComapnyInfo. Code that uses either this constant or the next one sends the same
	 * request.
	 */
	public static final String SearchCompanyInfo = "SearchComapnyInfo";		// 搜索航运公司
	/**
	 * Shares its value with SearchCompanyInfo. If one of them is changed without the other, the
	 * two identifiers will call different server functions.
	 */
	public static final String SearchComapnyInfo = "SearchComapnyInfo";		// 搜索航运公司
	public static final String GetNearCargoInfo = "GetNearCargoInfo";		// 搜索附近拼箱信息
	public static final String SearchCargoInfo = "SearchCargoInfo";			// 搜索拼箱信息
	public static final String GetNearBusinessInfo = "GetNearBusinessInfo";	// 搜索附近优选商家
	public static final String GetNearBusinessOpp = "GetNearBusinessOpp";	// 搜索附近商机
	public static final String GetNearPortline = "GetNearPortline";			// 搜索附近中港航线
	public static final String SearchPortLine = "SearchPortLine";			// 搜索中港航线
	public static final String SearchTransport = "SearchTransport";			// 搜索卡班专线
	public static final String GetHelpInfo = "GetHelpInfo";					// 获取帮助信息
	public static final String GetMatchInfo = "GetMatchInfo";				// 得到热门按钮
	public static final String RegisterUser = "RegisterUser";				// 注册
	public static final String Login = "Login";								// 登录
	/**
	 * The identifier and the value differ here. Callers that use updateVersion reach the remote
	 * name GetVersionInfo, so search for the value, not the identifier, when tracing version
	 * checks.
	 */
	public static final String updateVersion = "GetVersionInfo";			// 版本更新
	public static final String GetYunPriceBase = "GetYunPriceBase";		// 第二优选运费初始化
	public static final String GetYunTrackType = "GetYunTrackType";		// 第二优选运费查询方式
	/**
	 * The underscore suffixes are part of the remote names. GetYunTrackList_OrderNo,
	 * GetYunTrackList_TrackID and GetYunTrackList_Mob further down hold three different values
	 * that share a prefix, so each must stay exact.
	 */
	public static final String GetYunTrackList_OrderNo = "GetYunTrackList_OrderNo";	// 自选单号
	public static final String GetYunTrackList_TrackID = "GetYunTrackList_TrackID";	// 生成单号
	public static final String GetYunTrackOtherExpress = "GetYunTrackOtherExpress";	// 第二优选其他渠道
	public static final String GetCompanyType = "GetCompanyType";		// 取得公司类型
	public static final String GetUnit = "GetUnit";						// 取得体积重量类型
	public static final String GetTransport = "GetTransport";			// 取得运输方式
	public static final String GetBusinessType = "GetBusinessType";		// 取得商家类型
	public static final String GetNewCompanyInfo = "GetNewCompanyInfo";	// 获取最新公司信息
	/**
	 * Has the same Chinese description as GetCompanyInfoEvaluation_List below, but the two values
	 * differ, so the constants are not interchangeable.
	 */
	public static final String GetInfoComment = "GetInfoComment";		// 获取点评列表
	public static final String GetCompanyInfoBase = "GetCompanyInfoBase";	// 获取航运公司基本信息
	public static final String GetCompanyInfoEvaluation_Top = "GetCompanyInfoEvaluation_Top";	// 获取点评前三条
	public static final String GetCompanyInfoEvaluation_List = "GetCompanyInfoEvaluation_List";	// 获取点评列表
	public static final String GetCompanyInfoTrade = "GetCompanyInfoTrade";	// 获取最新交易列表
	public static final String GetMyCollectInformation = "GetMyCollectInformation";		// 获取我的供求收藏列表
	public static final String GetMyCollectPortLine = "GetMyCollectPortLine";			// 获取我的港航线收藏列表
	public static final String GetMyCollectTransInfo = "GetMyCollectTransInfo";			// 获取卡班专线收藏列表
	public static final String GetMyCollectCargoInfo = "GetMyCollectCargoInfo";			// 获取拼箱信息收藏列表
	public static final String GetMyCollectBusinessInfo = "GetMyCollectBusinessInfo";	// 获取优选商家收藏列表
	public static final String GetNewInformation = "GetNewInformation";					// 获取最新信息
	public static final String GetRecommandInformation = "GetRecommandInformation";		// 获取推荐信息
	public static final String GetInformation = "GetInformation";						// 获取信息内容
	public static final String GetLinkUs = "GetLinkUs";									// 获取联系我们信息
	public static final String GetLinkTel = "GetLinkTel";								// 获取联系电话
	public static final String GetIndexStatistics = "GetIndexStatistics";				// 首页统计信息
	public static final String GetNewPortline = "GetNewPortline";						// 获取最新港航线信息
	public static final String GetNewBusinessOpp = "GetNewBusinessOpp";					// 获取最新商机信息
	public static final String GetNewCargoInfo = "GetNewCargoInfo";						// 获取最新拼箱信息
	public static final String GetNewBusinessInfo = "GetNewBusinessInfo";				// 获取最新优选商家信息
	/**
	 * Starts with a lowercase letter in both identifier and value, and getUrl sends it exactly as
	 * written; the same holds for isAttentUser.
	 */
	public static final String isCollectInfo = "isCollectInfo";							// 判断信息是否已收藏
	public static final String CollectInfo = "CollectInfo";								// 收藏信息
	public static final String CancelCollectInfo = "CancelCollectInfo";					// 取消收藏信息
	public static final String GetInformationRel = "GetInformationRel";					// 获取相关信息
	public static final String GetCargoType = "GetCargoType";							// 获取货物类型
	public static final String GoodInfo = "GoodInfo";									// 获取平台货物点赞
	public static final String AddComment = "AddComment";								// 发布点评
	public static final String GetPictureType = "GetPictureType";						// 获取照片类型
	public static final String GetHelpList = "GetHelpList";								// 获取帮助分类列表
	public static final String GetAboutInfo = "GetAboutInfo";							// 获取关于我们
	public static final String GetBusinessInfo = "GetBusinessInfo";						// 获取优选商家信息
	public static final String isAttentUser = "isAttentUser";							// 是否已关注用户
	public static final String GetPwdCode = "GetPwdCode";								// 获取密码验证码
	public static final String EditPwd = "EditPwd";										// 修改密码
	public static final String ResetPwd = "ResetPwd";									// 重置密码
	public static final String GetRegCode = "GetRegCode";								// 获取注册验证码
	public static final String CheckPwdCode = "CheckPwdCode";							// 核对密码验证码
	public static final String RegisterShop = "RegisterShop";							// 公司注册
	public static final String GetMyBaseInfo = "GetMyBaseInfo";							// 获取我的个人基本信息
	public static final String GetMyPortLine = "GetMyPortLine";							// 获取我的港航线发布列表
	/**
	 * The value writes Portline with a lowercase l, while the identifier has PortLine. getUrl
	 * appends the value, so keep that casing unless the remote name changes too.
	 */
	public static final String GetPortLineInfo = "GetPortlineInfo";						// 获取港航线基本信息
	public static final String AddPortLineInfo = "AddPortLineInfo";						// 发布港航线信息
	public static final String GetMySendMessage = "GetMySendMessage";					// 获取我的发送消息列表
	public static final String GetMyYunTrack = "GetMyYunTrack";							// 获取我的云跟踪列表
	public static final String GetMyRecvMessage = "GetMyRecvMessage";					// 获取我的接收消息列表
	public static final String GetMyRecvExchangePrice = "GetMyRecvExchangePrice";		// 获取我的收到的交易列表
	public static final String GetMyTransInfo = "GetMyTransInfo";						// 获取我发布的卡班专线列表
	public static final String AddTransInfo = "AddTransInfo";							// 发布卡班专线
	public static final String GetMyExchangePrice = "GetMyExchangePrice";				// 获取我发布的交易列表
	public static final String GetExPriceList = "GetExPriceList";						// 获取运价列表
	public static final String GetExPriceReply = "GetExPriceReply";						// 获取运价回复列表
	public static final String ReplyExchangePrice = "ReplyExchangePrice";				// 交易回复
	public static final String GetMyInfoComment = "GetMyInfoComment";					// 获取我的评论列表
	public static final String GetMyBusinessInfo = "GetMyBusinessInfo";					// 获取我发布的信息列表
	public static final String AddBusinessInfo = "AddBusinessInfo";						// 发布商机信息
	public static final String GetMyEvaluationInfo = "GetMyEvaluationInfo";				// 获取我的点评列表
	public static final String AddEvaluationInfo = "AddEvaluationInfo";					// 发布点评信息
	public static final String AttentUser = "AttentUser";								// 关注用户
	public static final String GetMyAttentUser = "GetMyAttentUser";						// 获取我的关注
	public static final String GetMyCargoInfo = "GetMyCargoInfo";						// 获取我发布的拼箱信息
	public static final String GetCarUnit = "GetCarUnit";								// 获取车辆单位
	public static final String AddCargoInfo = "AddCargoInfo";							// 发布拼箱信息
	public static final String GetCargoInfo = "GetCargoInfo";							// 获取拼箱信息
	public static final String UploadUserPic = "UploadUserPic";							// 上传用户图片
	public static final String EditShop = "EditShop";									// 修改用户信息
	public static final String GetCompanyInfo = "GetCompanyInfo";						// 获取公司信息
	public static final String GetEvaluationInfoFromOther = "GetEvaluationInfoFromOther";// 获取他人对我的点评回复列表
	public static final String GetMsgInfo = "GetMsgInfo";								// 获取消息信息
	public static final String GetMsgInfoReply = "GetMsgInfoReply";						// 获取消息回复列表
	/**
	 * The Func_ prefix is part of the value, so it is sent as written along with the rest of the
	 * name.
	 */
	public static final String Func_ReplyMsg = "Func_ReplyMsg";							// 回复消息
	public static final String AddExchangePrice = "AddExchangePrice";					// 新增交易
	/**
	 * DelDestineLine, GetDestineInfo, AddDestineLine and GetMyDestineInfo all spell Destine in
	 * their values. Keep that spelling when adding calls to this group.
	 */
	public static final String DelDestineLine = "DelDestineLine";						// 删除预订线路
	public static final String GetDestineInfo = "GetDestineInfo";						// 获取预定线路
	public static final String GetBusinessOpp = "GetBusinessOpp";						// 获取商机信息
	public static final String AddDestineLine = "AddDestineLine";						// 添加预定线路
	public static final String GetYunTrackDetail = "GetYunTrackDetail";					// 获取运单详细信息
	public static final String GetYunTrackList_Mob = "GetYunTrackList_Mob";				// 手机查询运单
	public static final String AddTrackInfo = "AddTrackInfo";							// 申报跟踪信息
	public static final String GetMyDestineInfo = "GetMyDestineInfo";					// 获取我预定线路
	public static final String AddConsult = "AddConsult";								// 添加咨询
	public static final String GetVersionDetail = "GetVersionDetail";					// 获取版本详细信息
	public static final String CancelAttention = "CancelAttention";						// 取消关注用户
	public static final String AddTrackOrder = "AddTrackOrder";							// 输入运单号
	public static final String SearchBusinessInfo = "SearchBusinessInfo";				// 搜索优选商家
	public static final String GetMyCenterStatistics = "GetMyCenterStatistics";			// 获取我的个人中心统计数据
	public static final String AddComplaint = "AddComplaint";							// 新增投诉
	public static final String AddEvaReply = "AddEvaReply";								// 确认回复
}
