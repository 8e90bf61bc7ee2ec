/*
 * Once the service binds, its binder is cast to GeoBinder and published as the static
 * MainActivity.geoBinder. Disconnection leaves that field as it is.
 */
package com.syroto.hobbysocial;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.syroto.hobbysocial.service.HsService.GeoBinder;

final class MainServiceConnection implements ServiceConnection {
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        MainActivity.geoBinder = (GeoBinder) service;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
