/*
 * Handles a successful code request. onResponse casts the reply to GetVerifyCode, and showResult
 * shows a success toast and logs the expire field.
 */
package com.syroto.hobbysocial;

import com.syroto.hobbysocial.model.v4.GetVerifyCode;
import com.syroto.hobbysocial.network.API;
import com.syroto.hobbysocial.util.DialogUtil;
import com.syroto.hobbysocial.util.LogUtil;

class SendCodeSuccessListener2 extends API.SuccessListener {

	public void showResult(GetVerifyCode data) {
		DialogUtil.shortToast("短信验证码请求成功！");
		LogUtil.d(Integer.toString(data.expire));
	}

	@Override
	public void onResponse(Object response) {
		showResult((GetVerifyCode) response);
	}
	
	final SendCodeClickListener2 owner;
	
	SendCodeSuccessListener2(SendCodeClickListener2 owner) {
		this.owner = owner;
	}
	
}
