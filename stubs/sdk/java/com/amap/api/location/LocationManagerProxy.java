// Stand-in for the AMap location SDK (com.amap.api.location), written for this project. The device position comes
// from a setting: keys amap.lat, amap.lng, amap.province, amap.city, amap.district of the raw resource "project"
// (res/raw/project.properties). requestLocationData hands a fix to the listener on the main looper: once, or every
// minTime ms while minTime > 0 and the listener is not removed. Without amap.lat/amap.lng the fix has error code 1.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class LocationManagerProxy {
	private final Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Map<AMapLocationListener, Runnable> requests = new HashMap<AMapLocationListener, Runnable>();

	private LocationManagerProxy(Context context) {
		this.context = context;
	}

	public static LocationManagerProxy getInstance(Context context) {
		return new LocationManagerProxy(context);
	}

	/** The setting is the only source, so GPS on or off changes nothing. */
	public void setGpsEnable(boolean enable) {
	}

	/**
	 * minDistance is ignored in this stub, so a fix comes every minTime ms even without movement;
	 * Android's LocationManager, which AMap follows, also waits for that many metres of movement.
	 */
	public void requestLocationData(final String provider, final long minTime, float minDistance,
			final AMapLocationListener listener) {
		removeUpdates(listener);
		Runnable fix = new Runnable() {
			@Override
			public void run() {
				if (requests.get(listener) != this)
					return;
				if (minTime > 0)
					handler.postDelayed(this, minTime);
				else
					requests.remove(listener);
				listener.onLocationChanged(readFix(provider));
			}
		};
		requests.put(listener, fix);
		handler.post(fix);
	}

	public void removeUpdates(AMapLocationListener listener) {
		Runnable fix = requests.remove(listener);
		if (fix != null)
			handler.removeCallbacks(fix);
	}

	public void destroy() {
		for (Runnable fix : requests.values())
			handler.removeCallbacks(fix);
		requests.clear();
	}

	private AMapLocation readFix(String provider) {
		Properties props = new Properties();
		int id = context.getResources().getIdentifier("project", "raw", context.getPackageName());
		if (id != 0) {
			try (InputStream in = context.getResources().openRawResource(id)) {
				props.load(new InputStreamReader(in, StandardCharsets.UTF_8));
			} catch (Exception e) {
				// unreadable setting: no position
			}
		}
		AMapLocation location = new AMapLocation(provider);
		location.setTime(System.currentTimeMillis());
		String lat = props.getProperty("amap.lat");
		String lng = props.getProperty("amap.lng");
		if (lat == null || lng == null) {
			location.exception = new AMapLocException(1); // no position set (amap.lat/amap.lng)
			return location;
		}
		location.setLatitude(Double.parseDouble(lat.trim()));
		location.setLongitude(Double.parseDouble(lng.trim()));
		location.province = props.getProperty("amap.province");
		location.city = props.getProperty("amap.city");
		location.district = props.getProperty("amap.district");
		return location;
	}
}
