// Stand-in for the Baidu map SDK's map controller (not served by any registry). It renders no
// tiles: it keeps the marker and the centre and has its MapView show them as text.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.Locale;

public class BaiduMap {

	private final MapView view;
	private boolean myLocationEnabled;
	private MyLocationData myLocation;
	private LatLng center;

	BaiduMap(MapView view) {
		this.view = view;
	}

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
		refresh();
	}

	public void setMyLocationData(MyLocationData data) {
		myLocation = data;
		refresh();
	}

	/**
	 * Unlike the real BaiduMap, which animates the camera to the target, this stub sets the centre
	 * at once.
	 */
	public void animateMapStatus(MapStatusUpdate update) {
		center = update.target;
		refresh();
	}

	private void refresh() {
		StringBuilder sb = new StringBuilder();
		if (center != null) {
			sb.append(String.format(Locale.US, "地图中心 %.5f, %.5f", center.latitude, center.longitude));
		}
		if (myLocationEnabled && myLocation != null) {
			sb.append(sb.length() > 0 ? "\n" : "").append(String.format(Locale.US,
					"我的位置 %.5f, %.5f (±%.0f米)", myLocation.latitude, myLocation.longitude,
					myLocation.accuracy));
		}
		view.setText(sb);
	}
}
