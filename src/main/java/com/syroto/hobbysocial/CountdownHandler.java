/*
 * On the thread that owns this handler, refreshes the send-code button from the activity's
 * countdown: above zero it shows the seconds left, and at zero it restores the label, the cyan
 * background and clickability.
 */
package com.syroto.hobbysocial;

import android.os.Handler;
import android.os.Message;

/**
 * 忘记密码 -> 重新发送验证码倒计时线程的消息回调
 */
class CountdownHandler extends Handler {

    CountdownHandler(ActivityForgetPassword activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (activity.countdown > 0) {
            activity.sendCodeButton.setText(activity.countdown + "秒后重新发送");
        } else {
            activity.sendCodeButton.setText("获取验证码");
            activity.sendCodeButton.setBackgroundResource(R.drawable.button_cyan_rectangle);
            activity.sendCodeButton.setClickable(true);
        }
    }

    final ActivityForgetPassword activity;

}
