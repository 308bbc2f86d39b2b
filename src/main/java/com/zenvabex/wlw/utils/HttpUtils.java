/*
 * Posts form requests through AbHttpUtil and hands the raw reply text to a caller's Handler. Each
 * call adds fixed token and requestdate fields, shows the shared loading dialog on start, and on
 * finish hides it and ends any pull-to-refresh animation. The two request overloads differ only in
 * the handler type and in logging the reply; an FHandler argument picks the first, more specific
 * one.
 */
package com.zenvabex.wlw.utils;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.view.pullview.AbPullToRefreshView;

public class HttpUtils {

	/**
	 * One loading dialog per HttpUtils, so requests made through the same instance share it.
	 */
	private LodingWaitUtil lodingUtl;

	private Context mContext;

	public HttpUtils(Context context) {
		this.mContext = context;
		lodingUtl = new LodingWaitUtil(mContext);
	}

	public void request(String url, AbRequestParams ap,
			final FHandler handler,
			final AbPullToRefreshView mAbPullToRefreshView) {
		// These fields are added to the caller's own params object.
		ap.put("token", "YOUR_TOKEN");
		ap.put("token2", "YOUR_TOKEN2");
		ap.put("token3", "YOUR_TOKEN3");
		ap.put("requestdate", "20150926120000");

		final long startMill = System.currentTimeMillis();
		LogUtil.LogDebug(url);
		AbHttpUtil.getInstance(mContext).post(url, ap,
				new AbStringHttpResponseListener() {

					@Override
					public void onStart() {
						super.onStart();
						lodingUtl.showAlertDialog();
					}

					@Override
					public void onSuccess(int statusCode, String content) {
						super.onSuccess(statusCode, content);
						Log.i("TAG", content+"***********onSuccess**************");

						long endMill = System.currentTimeMillis();
						Bundle b = new Bundle();
						// Elapsed time in seconds with two decimals, truncated: 1234 ms gives
						// 1234/10 = 123 by long division, then 123/100.0f = 1.23.
						b.putString("mill",
								String.valueOf((endMill - startMill) / 10 / 100.0f));

						Message message = new Message();
						message.obj = content;
						message.setData(b);

						// The handler gets the reply string as obj and the timing under "mill"; it
						// handles the message on its own thread.
						handler.sendMessage(message);

					}

					@Override
					public void onFailure(int statusCode, String content,
							Throwable error) {
						super.onFailure(statusCode, content, error);
						// Failures only toast; the caller's handler receives no message for this
						// request.
						ToastUtil.showShortToast(content);
					}

					@Override
					public void onFinish() {
						super.onFinish();
						lodingUtl.cancelAlertDialog();
						// Both ends are completed, whichever one started the refresh.
						if (mAbPullToRefreshView != null) {
							mAbPullToRefreshView.onHeaderRefreshComplete();
							mAbPullToRefreshView.onFooterRefreshComplete();
						}
					}

				});
	}
	
	/**
	 * Plain Handler variant with the same steps, without logging the reply body.
	 */
	public void request(String url, AbRequestParams ap,
			final Handler handler,
			final AbPullToRefreshView mAbPullToRefreshView) {
		ap.put("token", "YOUR_TOKEN");
		ap.put("token2", "YOUR_TOKEN2");
		ap.put("token3", "YOUR_TOKEN3");
		ap.put("requestdate", "20150926120000");

		final long startMill = System.currentTimeMillis();
		LogUtil.LogDebug(url);
		AbHttpUtil.getInstance(mContext).post(url, ap,
				new AbStringHttpResponseListener() {

					@Override
					public void onStart() {
						super.onStart();
						lodingUtl.showAlertDialog();
					}

					@Override
					public void onSuccess(int statusCode, String content) {
						super.onSuccess(statusCode, content);
						long endMill = System.currentTimeMillis();

						Bundle b = new Bundle();
						b.putString("mill",
								String.valueOf((endMill - startMill) / 10 / 100.0f));

						Message message = new Message();
						message.obj = content;
						message.setData(b);

						handler.sendMessage(message);

					}

					@Override
					public void onFailure(int statusCode, String content,
							Throwable error) {
						super.onFailure(statusCode, content, error);
						ToastUtil.showShortToast(content);
					}

					@Override
					public void onFinish() {
						super.onFinish();
						lodingUtl.cancelAlertDialog();
						if (mAbPullToRefreshView != null) {
							mAbPullToRefreshView.onHeaderRefreshComplete();
							mAbPullToRefreshView.onFooterRefreshComplete();
						}
					}

				});
	}
}
