// Stand-in for the gghl wheel-view library's screen metrics helper (not served by any registry).
package com.gghl.view.wheelview;

import android.app.Activity;

public class ScreenInfo {

	private final Activity activity;

	public ScreenInfo(Activity activity) {
		this.activity = activity;
	}

	public int getHeight() {
		return activity.getResources().getDisplayMetrics().heightPixels;
	}
}
