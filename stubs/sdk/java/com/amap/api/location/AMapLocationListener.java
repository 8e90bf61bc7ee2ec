// Stand-in for the AMap location SDK (com.amap.api.location, LocationManagerProxy era), written for this project.
package com.amap.api.location;

import android.location.LocationListener;

public interface AMapLocationListener extends LocationListener {
	void onLocationChanged(AMapLocation location);
}
