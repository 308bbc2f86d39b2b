/*
 * At start-up this restores the saved member when is_login is set, then listens on every location
 * provider; each fix rebuilds location, addr, pos_x and pos_y on the main looper. display
 * downloads pictures on a new thread and posts the decoded bitmap back through mainHandler,
 * because views may only be changed on the main thread. mInstance is set before anything else, so
 * helpers can reach this object statically.
 */
package com.zenvabex.wlw;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.baidu.location.BDLocation;
import com.zenvabex.wlw.entity.UserInfo;
import com.zenvabex.wlw.utils.ParseJSONTools;
import com.zenvabex.wlw.utils.SharePUtil;
import com.zenvabex.wlw.utils.StringUtils;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.Locale;

/**
 * Holds the logged-in member, the device's position and the image loader shared by all screens.
 */
public class BaseApplication extends Application {

	/**
	 * This is null until onCreate runs and is then set once.
	 */
	public static BaseApplication mInstance;

	/** The logged-in member; a blank UserInfo while logged out, never null. */
	public UserInfo userInfo;

	/** Last known position. pos_x is the longitude and pos_y the latitude, as sent to the server. */
	public BDLocation location = new BDLocation();
	public String addr = "";
	public String pos_x = "";
	public String pos_y = "";

	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	@Override
	public void onCreate() {
		super.onCreate();
		// SharePUtil opens its preferences from mInstance when it is first used.
		mInstance = this;
		// userInfo starts blank, so it stays non-null when the saved JSON fails to parse and the
		// catch only logs.
		userInfo = new UserInfo();
		if (SharePUtil.get("is_login", false)) {
			try {
				userInfo = (UserInfo) ParseJSONTools.getInstance().fromJsonToJava(
						new JSONObject(SharePUtil.get("user_info", "")), UserInfo.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		startLocation();
	}

	private void startLocation() {
		LocationManager lm = (LocationManager) getSystemService(LOCATION_SERVICE);
		LocationListener listener = new LocationListener() {
			@Override
			public void onLocationChanged(Location l) {
				setLocation(l);
			}

			@Override
			public void onStatusChanged(String provider, int status, Bundle extras) {
			}

			@Override
			public void onProviderEnabled(String provider) {
			}

			@Override
			public void onProviderDisabled(String provider) {
			}
		};
		// Every provider is asked, enabled or not. A provider refused for lack of location
		// permission throws SecurityException, which is logged and skips only that provider.
		for (String provider : lm.getAllProviders()) {
			try {
				Location last = lm.getLastKnownLocation(provider);
				if (last != null) {
					// The cached fix fills the fields at once, before any live update arrives.
					// With several providers, the last one looped over wins until an update comes.
					setLocation(last);
				}
				// A minimum time and distance of zero deliver every fix the provider reports to
				// the one shared listener.
				lm.requestLocationUpdates(provider, 0, 0, listener, Looper.getMainLooper());
			} catch (SecurityException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Radius takes the platform accuracy in metres. Each call runs a geocoder lookup before the
	 * coordinates are copied into the text fields.
	 */
	private void setLocation(Location l) {
		BDLocation bd = new BDLocation();
		bd.setLatitude(l.getLatitude());
		bd.setLongitude(l.getLongitude());
		bd.setRadius(l.getAccuracy());
		location = bd;
		addr = addressOf(l);
		// String.valueOf gives the full double text, such as 116.40739, not the four-decimal form
		// used for addr.
		pos_x = String.valueOf(l.getLongitude());
		pos_y = String.valueOf(l.getLatitude());
	}

	/**
	 * Asks the geocoder for one address in the Chinese locale and uses its first line. A null or
	 * empty result, a missing line, or any exception falls through to the coordinate text.
	 */
	private String addressOf(Location l) {
		try {
			List<Address> found = new Geocoder(this, Locale.CHINA).getFromLocation(
					l.getLatitude(), l.getLongitude(), 1);
			if (found != null && !found.isEmpty() && found.get(0).getAddressLine(0) != null) {
				return found.get(0).getAddressLine(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Longitude 116.40739 and latitude 39.90421 give 东经116.4074，北纬39.9042. Locale.US keeps a
		// decimal point whatever the device language.
		return String.format(Locale.US, "东经%.4f，北纬%.4f", l.getLongitude(), l.getLatitude());
	}

	/**
	 * Loads the picture at url into iv off the main thread; an empty url or a failed load leaves
	 * the launcher icon in its place.
	 */
	public void display(final String url, final ImageView iv) {
		// The placeholder is set first, so the view shows no earlier picture while this one loads,
		// and none when the url is empty.
		iv.setImageResource(R.drawable.ic_launcher);
		if (StringUtils.isEmpty(url)) {
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// Each call opens a new connection on its own thread; nothing is cached, so
					// the same url is fetched again.
					InputStream in = new URL(url).openStream();
					final Bitmap bitmap = BitmapFactory.decodeStream(in);
					in.close();
					// decodeStream returns null for data it cannot decode; the posted runnable
					// then leaves the placeholder in place.
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							if (bitmap != null) {
								iv.setImageBitmap(bitmap);
							}
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
}
