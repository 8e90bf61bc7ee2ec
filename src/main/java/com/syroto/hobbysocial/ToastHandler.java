/*
 * Handler that shows a short toast for messages whose what is 8, with the text taken from obj; it
 * ignores other codes.
 */
package com.syroto.hobbysocial;

import android.os.Handler;
import android.os.Message;

import com.syroto.hobbysocial.util.DialogUtil;

class ToastHandler extends Handler {
    final ActivityPublishPhoto photo;

    ToastHandler(ActivityPublishPhoto photo) {
        this.photo = photo;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 8:
                // obj must be a String or the cast throws.
                DialogUtil.shortToast((String) msg.obj);
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
