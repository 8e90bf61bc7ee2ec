/*
 * Runs on the client side of the messenger link. It delivers each MSG_RESPONSE to the
 * TokenCallback that ServiceManager.request stored under the same id, and passes every other
 * message to the default Handler.
 */
package com.syroto.hobbysocial.service;

import android.os.Handler;
import android.os.Message;

class ServiceHandler extends Handler {
    final ServiceManager manager;

    ServiceHandler(ServiceManager m) {
        this.manager = m;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case ServiceMessage.MSG_RESPONSE:
                int tag = msg.arg1;
                String json = (String) msg.obj;
                TokenCallback<Object> callback = (TokenCallback<Object>) manager.mRequestMap
                        .get(tag);
                // The entry is removed before the callback runs, so each response reaches its
                // callback once; an unknown or repeated id finds no callback and is dropped.
                manager.mRequestMap.remove(tag);
                if (callback != null) {
                    callback.callback(json);
                }
                break;
            default:
                super.handleMessage(msg);
        }
    }
}
