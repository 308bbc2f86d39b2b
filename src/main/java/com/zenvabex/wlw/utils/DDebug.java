/*
 * Sends tagged messages to the Android log and appends each one to a text file on external
 * storage, both only while the public debug flag is true; writeToFile can also be called directly,
 * without that check.
 */
package com.zenvabex.wlw.utils;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DDebug {

	// true打开Log开关 false 关闭Log开关
	public static boolean debug = true;

	/** 日志记录的tag */
	public static final String logFileTag = "AndroidFramework";

	public static void logi(String msg) {
		if (debug == true) {
			Log.i(logFileTag, "" + msg);
			writeToFile(msg);
		}
	}

	public static void logd(String msg) {
		if (debug == true) {
			Log.d(logFileTag, "" + msg);
			writeToFile(msg);
		}
	}

	public static void loge(String msg) {
		if (debug == true) {
			Log.e(logFileTag, "" + msg);
			writeToFile(msg);
		}
	}

	public static void logw(String msg) {
		if (debug == true) {
			Log.w(logFileTag, "" + msg);
			writeToFile(msg);
		}
	}

	private static DateFormat formatter = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");

	/**
	 * Does nothing unless external storage is mounted; any exception while creating or writing the
	 * file is printed and dropped.
	 */
	public static void writeToFile(String msg) {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {

			try {

				String time = formatter.format(new Date());

				// The line gets two prefixes, the formatter's time here and the locale time below,
				// so "x" is written as locale-time + ":  " + formatted-time + ": x" followed by
				// two newlines.
				msg = time + ": " + msg + "\n";

				String pathAndFileName = "/sdcard/" + logFileTag + "log" + ".txt";
				File file = new File(pathAndFileName);

				if (!file.exists())
					file.createNewFile();

				Date date = new Date();
				String time2 = date.toLocaleString();
				msg = time2 + ":  " + msg + "\n";
				// true opens the file in append mode, so lines build up across calls and app runs.
				BufferedWriter out = new BufferedWriter(new OutputStreamWriter(
						new FileOutputStream(pathAndFileName, true)));
				try {
					out.write((msg).toCharArray());
					out.flush();
				} finally {
					out.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

}
