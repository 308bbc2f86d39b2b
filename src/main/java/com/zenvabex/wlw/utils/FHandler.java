/*
 * Base Handler for server replies: subclasses call checkStatus first, which turns the XML text in
 * msg.obj into JSON and reports whether the reply holds data.
 */
package com.zenvabex.wlw.utils;

import android.os.Handler;
import android.os.Message;

import org.json.JSONObject;
import org.json.XML;

public class FHandler extends Handler {

	protected boolean checkStatus(Message msg) {
		boolean b = false;
		try {
			JSONObject data = XML.toJSONObject(StringUtils.replaceHtmlTag(String
					.valueOf(msg.obj)));
			LogUtil.LogDebug(data.toString());
			JSONObject response = data.optJSONObject("response");

			// Failed replies toast their details, except for the one details text that is skipped;
			// a successful query with an empty List also only toasts.
			if (response.optInt("result") != 1) {
				if (!"未关注".equals(response.optString("details"))) {
					ToastUtil.showShortToast(response.optString("details"));
				}
			} else if (StringUtils.isEmpty(response.optString("List"))
					&& "查询成功".equals(response.optString("details"))) { //处理查询结果是null的情况
				if (!"未关注".equals(response.optString("details"))) {
					ToastUtil.showShortToast(response.optString("details"));
				}
			} else {
				// Example: a response with result 1, Str 3 and a List object leaves obj as that
				// List, what as 3 and arg1 as 0; msg.obj is overwritten, so call this once per
				// message.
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
