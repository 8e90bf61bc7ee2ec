/*
 * Handles a successful verification-code request by toasting success and logging the code's expire
 * value.
 */
package com.syroto.hobbysocial;

import com.syroto.hobbysocial.model.v4.GetVerifyCode;
import com.syroto.hobbysocial.network.API;
import com.syroto.hobbysocial.util.DialogUtil;
import com.syroto.hobbysocial.util.LogUtil;

class GetVerifyCodeSuccessListener extends API.SuccessListener {
	GetVerifyCodeSuccessListener(RegisterGetCodeClickListener registerGetCodeClickListener)
	{
		owner = registerGetCodeClickListener;
	}
	final RegisterGetCodeClickListener owner;
	@Override
	public void onResponse(Object response)
	{
	// The cast assumes API.post was given GetVerifyCode.class, as RegisterGetCodeClickListener
	// does; any other type throws ClassCastException.
	handleVerifyCode((GetVerifyCode) response);
	}
	
	public void handleVerifyCode(GetVerifyCode verifyCode)
	{
	DialogUtil.shortToast("短信验证码请求成功！");
	LogUtil.d(Integer.toString(verifyCode.expire));
	}
}
