/*
 * Requests an SMS verification code for the logged-in user's phone and starts a 60-second
 * countdown on the button. It greys out and disables the button, then posts the request with its
 * success and error listeners. Nothing happens when the user has no phone number.
 */
package com.syroto.hobbysocial;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import com.syroto.hobbysocial.controller.UserController;
import com.syroto.hobbysocial.model.v4.GetVerifyCode;
import com.syroto.hobbysocial.model.v4.VCodeRequest;
import com.syroto.hobbysocial.network.API;

class SendCodeClickListener2 implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		String tel = UserController.getInstance().getCurrentLoginUserInfo().tel;
		if (!TextUtils.isEmpty(tel)) {
			// countdown must be set before the thread starts, because the runnable's loop ends at
			// once while it is zero.
			activity.countdown = 60;
			new Thread(activity.countdownRunnable).start();
			activity.sendCodeButton.setBackgroundResource(R.drawable.btn_s_bg_grey);
			activity.sendCodeButton.setText(activity.countdown + "秒后重新发送");
			activity.sendCodeButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
			activity.sendCodeButton.setClickable(false);
			API.post(VCodeRequest.create(tel, true), GetVerifyCode.class,
					new SendCodeSuccessListener2(this), new SendCodeErrorListener2(this));
		}
	}
	
	final ActivityMeSettingUpdatePassword activity;
	
	SendCodeClickListener2(ActivityMeSettingUpdatePassword activity) {
		this.activity = activity;
	}

}
