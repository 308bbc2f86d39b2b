/*
 * Both public calls go through show, which uses the application context so a toast works without
 * an activity.
 */
package com.zenvabex.wlw.utils;

import android.widget.Toast;

import com.zenvabex.wlw.BaseApplication;

/**
 * Toasts through the application context.
 */
public class ToastUtil {

	public static void showShortToast(String text) {
		show(text, Toast.LENGTH_SHORT);
	}

	public static void showLongToast(String text) {
		show(text, Toast.LENGTH_LONG);
	}

	private static void show(String text, int duration) {
		// BaseApplication.onCreate must have run first; null text shows as an empty toast.
		Toast.makeText(BaseApplication.mInstance, text == null ? "" : text, duration).show();
	}
}
