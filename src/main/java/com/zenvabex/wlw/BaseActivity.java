/*
 * Records the display width in pixels each time a screen is created, so that subclasses and tab
 * fragments can size tiles from screenWidth.
 */
package com.zenvabex.wlw;

import android.app.Activity;
import android.os.Bundle;

/**
 * Base of every screen; keeps the display width that the tab screens size their tiles from.
 */
public class BaseActivity extends Activity {

	/** Display width in pixels, set before any fragment view is created. */
	public int screenWidth;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This is read after super.onCreate, so a subclass that calls super first already has it.
		screenWidth = getResources().getDisplayMetrics().widthPixels;
	}
}
