package com.zenvabex.wlw.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.zenvabex.wlw.BaseApplication;

/**
 * Toasts from any thread, through the application context.
 */
public class ToastUtil {

	private static final Handler mainHandler = new Handler(Looper.getMainLooper());

	public static void showShortToast(String text) {
		show(text, Toast.LENGTH_SHORT);
	}

	public static void showLongToast(String text) {
		show(text, Toast.LENGTH_LONG);
	}

	private static void show(String text, final int duration) {
		final String shown = text == null ? "" : text;
		if (Looper.myLooper() == Looper.getMainLooper()) {
			Toast.makeText(BaseApplication.mInstance, shown, duration).show();
		} else {
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(BaseApplication.mInstance, shown, duration).show();
				}
			});
		}
	}
}
