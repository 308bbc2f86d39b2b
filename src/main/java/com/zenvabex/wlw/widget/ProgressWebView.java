/*
 * Adds nothing to WebView; its only constructor is the one that XML layout inflation calls.
 */
package com.zenvabex.wlw.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The WebView of the FAQ answer screen.
 */
public class ProgressWebView extends WebView {

	public ProgressWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
