/*
 * Forwards messages to the Android log under one tag while the DEBUG constant is true; "" + log
 * turns a null argument into the text null.
 */
package com.zenvabex.wlw.utils;

import android.util.Log;

public class LogUtil {

	private static final boolean DEBUG = true;
	private static final String TAG = "LogUtil";

	public static void LogError(String log) {
		if (DEBUG) {
			Log.e(TAG, "" + log);
		}
	}

	public static void LogDebug(String log) {
		if (DEBUG) {
			Log.d(TAG, "" + log);
		}
	}

	public static void i(String log) {
		if (DEBUG) {
			Log.i(TAG, "" + log);
		}
	}
}
