/*
 * Keeps the send-code button in step with the countdown. While countdown is above zero it shows
 * the remaining seconds before a resend; at zero it goes back to the blue "get verification code"
 * button and can be clicked again.
 */
package com.syroto.hobbysocial;

import android.os.Handler;
import android.os.Message;

class CountdownHandler2 extends Handler {

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (activity.countdown > 0) {
			activity.sendCodeButton.setText(activity.countdown + "秒后重新发送");
		} else {
			activity.sendCodeButton.setText("获取验证码");
			activity.sendCodeButton.setBackgroundResource(R.drawable.btn_s_bg_blue);
			activity.sendCodeButton.setClickable(true);
		}
	}
	
	final ActivityMeSettingUpdatePassword activity;
	
	CountdownHandler2(ActivityMeSettingUpdatePassword activity) {
		this.activity = activity;
	}

}
