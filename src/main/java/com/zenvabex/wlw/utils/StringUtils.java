/*
 * Null-tolerant string checks and substitutions used when filling views, plus a lookup of the
 * app's version code.
 */
package com.zenvabex.wlw.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Text helpers shared by the screens.
 */
public class StringUtils {

	/** True for null or "". Callers trim first where spaces should not count. */
	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	/** null becomes "", anything else is returned unchanged. */
	public static String replaceNULL(String s) {
		return s == null ? "" : s;
	}

	/**
	 * Turns escaped HTML back into markup: the entities &lt; &gt; &quot; &#39; &nbsp; and &amp;
	 * become the characters they stand for. Tags written inside the text are kept.
	 */
	public static String replaceHtmlTag(String s) {
		if (s == null) {
			return "";
		}
		// &amp; is replaced last, so the text &amp;lt; becomes &lt; and is not turned into <.
		return s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
				.replace("&#39;", "'").replace("&nbsp;", " ").replace("&amp;", "&");
	}

	/** The installed app's version code, or 0 when the package cannot be read. */
	public static int getVersionCode(Context context) {
		try {
			// versionCode is the integer version from the installed package.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}
}
