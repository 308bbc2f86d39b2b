/*
 * Holds one static check that a list is non-null and has at least one element; the private
 * constructor blocks instances.
 */
package com.zenvabex.wlw.utils;

import java.util.List;

public class ListUtils {
	private ListUtils() {}
	
	/**
	 * 判断给定的list是否不为null且有数据
	 * @param list
	 * @return list不为null且有数据时为true，否则为false
	 */
	public static boolean isNotEmpty(List list) {
		if (list != null && list.size() > 0) {
			return true;
		}
		return false;
	}
}
