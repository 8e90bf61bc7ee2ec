/*
 * Closes the important-info screen's loading dialog on 296 or 297, which the address-load success
 * and error listeners post. Other messages go only to the base handler.
 */
package com.syroto.hobbysocial;

import android.os.Handler;
import android.os.Message;

class ImportantInfoHandler extends Handler {
    final ActivityMeImportantInfo activity;
    ImportantInfoHandler(ActivityMeImportantInfo activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        switch (msg.what)
        {
            case 296:
            case 297:
                activity.loadingDialog.dismiss();
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
