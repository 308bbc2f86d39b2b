/*
 * Holds app-wide static lookup data: a page size, a search type enum, the personal-center menu
 * entries and three keyword lists. The static blocks fill the collections once, in source order,
 * when the class first loads. Every reader shares the same mutable instances, so a change made by
 * one caller is seen by all.
 */
package com.zenvabex.wlw.config;

import com.zenvabex.wlw.R;
import com.zenvabex.wlw.entity.MyEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Macro {
	public static final String DATA = "DATA_YIXING";
	/**
	 * Kept as text and not final, so any code can change the page size for every later reader.
	 */
	public static String PAGESIZE = "10";// 请求数据量
	
	public static enum enumSearchType {
		HY, DL
	}
	
	/**
	 * The keys run from 0 to 8 with no gaps, so get(i) finds an entry for each i below size().
	 */
	public static Map<Integer, MyEntity> myCenterMap = new HashMap<Integer, MyEntity>();
	
	
	static {
		myCenterMap.put(0, new MyEntity(R.drawable.my_c_0, "我发布的信息"));
		myCenterMap.put(1, new MyEntity(R.drawable.my_c_1, "我预订的线路"));
		myCenterMap.put(2, new MyEntity(R.drawable.my_c_2, "我的诚信点评"));
		myCenterMap.put(3, new MyEntity(R.drawable.my_c_3, "我发布的评论"));
		myCenterMap.put(4, new MyEntity(R.drawable.my_c_4, "我收到的交易"));
		myCenterMap.put(5, new MyEntity(R.drawable.my_c_5, "我发出的交易"));
		myCenterMap.put(6, new MyEntity(R.drawable.my_c_6, "我收发的留言"));
		myCenterMap.put(7, new MyEntity(R.drawable.my_c_7, "我收藏的信息"));
		myCenterMap.put(8, new MyEntity(R.drawable.my_c_8, "我的云跟踪"));
	}
	
	public static List<String> keyQYList;
	static {
		keyQYList = new ArrayList<String>();
		keyQYList.add("上海");
		keyQYList.add("北京");
		keyQYList.add("深圳");
		keyQYList.add("广州");
		keyQYList.add("长沙");
		keyQYList.add("武汉");
		keyQYList.add("盐城");
	}
	
	public static List<String> keyHZJHList;
	static {
		keyHZJHList = new ArrayList<String>();
		keyHZJHList.add("二手设备买卖");
		keyHZJHList.add("物流项目招标");
		keyHZJHList.add("车辆出租");
		keyHZJHList.add("网点加盟");
	}

	public static List<String> keyXZSList;
	static {
		keyXZSList = new ArrayList<String>();
		keyXZSList.add("一带一路");
		keyXZSList.add("电商物流");
		keyXZSList.add("货运保险");
	}
}
