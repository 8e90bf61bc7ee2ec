/*
 * Stores the service's binder, cast to HsService.GeoBinder, on the publish-photo activity once the
 * bind completes, so the activity can use it afterwards.
 */
package com.syroto.hobbysocial;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.syroto.hobbysocial.service.HsService;

class GeoServiceConnection implements ServiceConnection {
	
	final ActivityPublishPhoto activity;
	
	GeoServiceConnection(ActivityPublishPhoto activity) {
		this.activity = activity;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		// The cast requires the bound service to return a GeoBinder; any other binder type throws
		// ClassCastException.
		activity.geoBinder = (HsService.GeoBinder) service;
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		
	}

}
