/*
 * Parses replies the same way as FHandler.checkStatus, but any result of 1 counts as success even
 * with an empty List, and every failure's details are toasted without filtering.
 */
package com.zenvabex.wlw.utils;

import android.os.Handler;
import android.os.Message;

import org.json.JSONObject;
import org.json.XML;

public class FHandler2 extends Handler {

	protected boolean checkStatus(Message msg) {
		boolean b = false;
		try {
			JSONObject data = XML.toJSONObject(StringUtils.replaceHtmlTag(String
					.valueOf(msg.obj)));
			LogUtil.LogDebug(data.toString());
			JSONObject response = data.optJSONObject("response");

			if (response.optInt("result") != 1) {
				ToastUtil.showShortToast(response.optString("details"));
			} else {
				// A missing Str or Str2 becomes 0 through optInt.
				b = true;
				// 修改代替包含detail的对象
				msg.obj = response.optJSONObject("List");
				msg.what = response.optInt("Str");
				msg.arg1 = response.optInt("Str2");
			}
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtil.showShortToast(e.getMessage());
		}
		return b;

	}
}
