package com.syroto.hobbysocial;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsMessage;

/**
 * 忘记密码 -> 接收短信广播
 */
class SmsReceiver extends BroadcastReceiver {

    SmsReceiver(ActivityForgetPassword activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A long SMS can arrive as several PDUs. Each one is decoded in order.
        Object[] pdus = (Object[]) intent.getExtras().get("pdus");
        SmsMessage[] messages = new SmsMessage[pdus.length];
        for (int i = 0; i < messages.length; i++) {
            messages[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
        }
        messages[0].getOriginatingAddress();
        StringBuilder sb = new StringBuilder();
        // Joining every part rebuilds a body that was split across PDUs.
        for (SmsMessage message : messages) {
            sb.append(message.getMessageBody());
        }
        String content = sb.toString();
        // Only texts containing the sender marker string are parsed. The code is the six
        // characters after the first full-width colon. Without a colon, nothing is filled in.
        if (content.contains(activity.getResources().getString(R.string.forget_password_sms_sender))) {
            // 验证码从全角冒号之后开始
            int start = content.indexOf("：") + 1;
            // 验证码长度为 6
            if (start > 0 && start + 6 <= content.length()) {
                String code = content.substring(start, start + 6);
                activity.codeEdit.setText(code);
            }
        }
    }

    final ActivityForgetPassword activity;

}
