/*
 * Handles the result of registering the push alias. Code 0 is logged as success. Code 6002, logged
 * as a timeout, schedules a retry through the activity's handler when the network is up. Other
 * codes are only logged.
 */
package com.syroto.hobbysocial;

import cn.jpush.android.api.TagAliasCallback;

import com.syroto.hobbysocial.util.LogUtil;
import com.syroto.hobbysocial.util.NetUtil;

import java.util.Set;

class PushTagAliasCallback implements TagAliasCallback {
    final MainActivity activity;

    PushTagAliasCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void gotResult(int code, String alias, Set<String> tags) {
        switch (code) {
            case 0:
                LogUtil.i("Set tag and alias success");
                return;
            case 6002:
                LogUtil.i("Failed to set alias and tags due to timeout. Try again after 60s.");
                if (NetUtil.isNetworkConnected()) {
                    // Message 1001 with the alias as obj reaches AliasHandler after 60000 ms,
                    // which then calls setAliasAndTags again.
                    activity.handler.sendMessageDelayed(activity.handler.obtainMessage(1001, alias), 60000L);
                    return;
                } else {
                    LogUtil.i("No network");
                    return;
                }
            default:
                LogUtil.e("Failed with errorCode = " + code);
                return;
        }
    }
}
