// Stand-in for the Baidu map SDK's map view (not served by any registry): a plain panel that shows
// the map's centre and the device's marker as text instead of map tiles.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class MapView extends TextView {

	private final BaiduMap map = new BaiduMap(this);

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER);
		setBackgroundColor(Color.rgb(0xE3, 0xF2, 0xFD));
		setTextColor(Color.BLACK);
	}

	public BaiduMap getMap() {
		return map;
	}

	/** Called when the screen showing it goes; the real view frees its map here, this one holds nothing. */
	public void onDestroy() {
	}
}
