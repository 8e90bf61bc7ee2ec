/*
 * Main-thread handler that repeats the push-alias registration. A message with what 1001 carries
 * the alias in obj and is passed to JPush with no tags and the activity's alias callback; any
 * other code is only logged.
 */
package com.syroto.hobbysocial;

import android.os.Handler;
import android.os.Message;

import cn.jpush.android.api.JPushInterface;

import com.syroto.hobbysocial.util.LogUtil;

class AliasHandler extends Handler {
    final MainActivity activity;

    AliasHandler(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 1001:
                LogUtil.d("Set alias in handler.");
                JPushInterface.setAliasAndTags(activity.getApplicationContext(), (String) message.obj, null, activity.aliasCallback);
                return;
            default:
                LogUtil.i("Unhandled msg - " + message.what);
                return;
        }
    }
}
