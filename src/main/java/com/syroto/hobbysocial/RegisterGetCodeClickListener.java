/*
 * Requests an SMS verification code for the entered phone number and locks the button for a
 * 60-second countdown.
 */
package com.syroto.hobbysocial;

import android.text.TextUtils;
import android.view.View;

import com.syroto.hobbysocial.model.v4.GetVerifyCode;
import com.syroto.hobbysocial.model.v4.VCodeRequest;
import com.syroto.hobbysocial.network.API;
import com.syroto.hobbysocial.util.DialogUtil;

class RegisterGetCodeClickListener implements View.OnClickListener {
	RegisterGetCodeClickListener(RegisterActivity activity)
	{
		owner = activity;
	}
	final RegisterActivity owner;
	@Override
	public void onClick(View view)
	{
	String phoneNumber = owner.phoneInput.getText().toString();
	// Only emptiness is checked here; the 11-character minimum is enforced at submit.
	if (TextUtils.isEmpty(phoneNumber))
	{
	  DialogUtil.shortToast("请输入正确的手机号码");
	  return;
	}
	owner.codeInput.setText("");
	//开启60s倒计时
	owner.countdown = 60;
	// The countdown and button lock start before the request is posted, so they run even if the
	// request fails.
	new Thread(owner.countdownRunnable).start();
	owner.nextButton.setBackgroundResource(R.drawable.btn_get_code_waiting);
	owner.nextButton.setText(owner.countdown + "秒后重新发送");
	owner.nextButton.setTextSize(13.0F);
	owner.nextButton.setClickable(false);
	API.post(VCodeRequest.create(phoneNumber, false), GetVerifyCode.class, new GetVerifyCodeSuccessListener(this), new GetVerifyCodeErrorListener(this));
	}
}
