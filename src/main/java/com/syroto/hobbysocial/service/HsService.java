/*
 * Background service that keeps the most recent successful network-based location fix from the
 * AMap SDK and hands it to bound clients. Each start command issues a location request again with
 * GPS disabled, and onLocationChanged stores only fixes whose error code is 0. Binding returns a
 * GeoBinder, whose methods turn the stored fix into an address string or a geohash and cache the
 * result in ShareUtil under "GPSSTR" and "GPSGEO". When no usable fix is held, they fall back to
 * the cached value. A "SHARELOCATION" setting, read again on every call, makes both lookups return
 * and cache an empty string.
 */
package com.syroto.hobbysocial.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.syroto.hobbysocial.geo.GeoHash;
import com.syroto.hobbysocial.util.LogUtil;
import com.syroto.hobbysocial.util.ShareUtil;

import java.util.Random;

public class HsService extends Service implements AMapLocationListener {
    public static Context mApplicationContext;
    private GeoBinder mGeoBinder;
    private Random mRandom;
    LocationManagerProxy mLocationManagerProxy;
    AMapLocation mAMapLocation;
    ShareUtil mShareUtil;
    boolean mIsShareLocation;

    public HsService() {
        mRandom = new Random();
        mGeoBinder = new GeoBinder(this);
        mShareUtil = new ShareUtil();
    }

    /**
     * Discards any previous fix before asking for a new one, so until the next successful callback
     * getGeoInfo returns null and the string lookups fall back to their cached values.
     */
    private void init() {
        mAMapLocation = null;
        mLocationManagerProxy = LocationManagerProxy.getInstance(this);
        mLocationManagerProxy.setGpsEnable(false);
        mLocationManagerProxy.requestLocationData("lbs", -1, 15, this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mGeoBinder;
    }

    @Override
    public void onCreate() {
        LogUtil.d("HsService onCreate");
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        LogUtil.d("HsService onDestroy");
        super.onDestroy();
        // Runs after super.onDestroy; the proxy is null if no location request was ever made.
        if (mLocationManagerProxy != null) {
            mLocationManagerProxy.removeUpdates(this);
            mLocationManagerProxy.destroy();
        }
    }

    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // A failed fix is ignored and leaves the previous good fix in place.
        if (amapLocation != null && amapLocation.getAMapException().getErrorCode() == 0) {
            mAMapLocation = amapLocation;
        }
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtil.d("HsService onStartCommand");
        // init runs on every start, including the one sent from the boot receiver, so each start
        // clears the held fix and issues the request again.
        init();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    public class GeoBinder extends Binder {
        final HsService service;

        public GeoBinder(HsService ms) {
            this.service = ms;
        }

        public String getGeoAddr() {
            LogUtil.d("HsService GeoBinder getGeoAddr");
            String result = "";
            service.mIsShareLocation = service.mShareUtil
                    .getBooleanDefaultTrue("SHARELOCATION");
            if (!service.mIsShareLocation) {
                service.mShareUtil.setString("GPSSTR", result);
                return result;
            }
            // All three place names must be present. Otherwise, or when there is no good fix, the
            // last cached "GPSSTR" value is returned.
            if (service.mAMapLocation != null && service.mAMapLocation.getAMapException().getErrorCode() == 0 && service.mAMapLocation.getProvince() != null && service.mAMapLocation.getCity() != null && service.mAMapLocation.getDistrict() != null) {
                // Municipalities use "city.district", all other regions "province.city"
                if (service.mAMapLocation.getProvince().equals("\u5317\u4eac\u5e02") || service.mAMapLocation.getProvince().equals("\u4e0a\u6d77\u5e02") || service.mAMapLocation.getProvince().equals("\u5929\u6d25\u5e02")
                        || service.mAMapLocation.getProvince().equals("\u91cd\u5e86\u5e02")) {
                    result = service.mAMapLocation.getCity() + "." + service.mAMapLocation.getDistrict();
                } else {
                    result = service.mAMapLocation.getProvince() + "." + service.mAMapLocation.getCity();
                }
                service.mShareUtil.setString("GPSSTR", result);
            } else {
                result = service.mShareUtil.getString("GPSSTR");
            }
            return result;
        }

        public String getGeoHash() {
            LogUtil.d("HsService GeoBinder getGeoHash");
            String result = "";
            service.mIsShareLocation = service.mShareUtil
                    .getBooleanDefaultTrue("SHARELOCATION");
            // With sharing off, the cached value is overwritten with an empty string, so a later
            // failed fix also returns empty instead of an old location.
            if (!service.mIsShareLocation) {
                service.mShareUtil.setString("GPSGEO", result);
                return result;
            }
            if (service.mAMapLocation != null && service.mAMapLocation.getAMapException().getErrorCode() == 0) {
                GeoHash geo = new GeoHash();
                // Encodes latitude, then longitude; unlike getGeoAddr, this needs only a good fix
                // and not the place names.
                result = geo.encode(service.mAMapLocation.getLatitude(),
                        service.mAMapLocation.getLongitude());
                service.mShareUtil.setString("GPSGEO", result);
            } else {
                result = service.mShareUtil.getString("GPSGEO");
            }
            return result;
        }

        public AMapLocation getGeoInfo() {
            LogUtil.d("HsService GeoBinder getGeoInfo");
            // May be null before the first successful fix, or after init has cleared it.
            return service.mAMapLocation;
        }

        public void startLocation() {
            // With no proxy yet, init creates one and makes the first request. Otherwise the
            // current request is cancelled and issued again with the same settings as init, and
            // the held fix is kept.
            if (service.mLocationManagerProxy == null) {
                service.init();
                return;
            }
            service.mLocationManagerProxy.removeUpdates(service);
            service.mLocationManagerProxy.setGpsEnable(false);
            service.mLocationManagerProxy.requestLocationData(
                    "lbs", -1, 15, service);
        }
    }
}
