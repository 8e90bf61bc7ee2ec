/*
 * Closes the city screen's loading dialog when a message with code 296 or 297 arrives; other codes
 * only reach the base Handler, whose handleMessage does nothing.
 */
package com.syroto.hobbysocial;

import android.os.Handler;
import android.os.Message;

/**
 * 我的所属城市 -> 消息回调，收到 296 或 297 时关闭加载对话框
 */
class CityInfoHandler extends Handler {

    CityInfoHandler(ActivityMeCityInfo activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 296:
            case 297:
                activity.loadingDialog.dismiss();
                break;
        }
        super.handleMessage(msg);
    }

    final ActivityMeCityInfo activity;

}
