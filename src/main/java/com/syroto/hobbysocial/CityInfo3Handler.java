/*
 * Closes the city screen's loading dialog when the address load ends either way: 296 is posted by
 * the success listener and 297 by the error listener.
 */
package com.syroto.hobbysocial;

import android.os.Handler;
import android.os.Message;

class CityInfo3Handler extends Handler {
    final ActivityMeCityInfo3 activity;
    CityInfo3Handler(ActivityMeCityInfo3 activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 296:
            case 297:
                activity.loadingDialog.dismiss();
            default:
                break;
        }
        super.handleMessage(msg);
    }

}
