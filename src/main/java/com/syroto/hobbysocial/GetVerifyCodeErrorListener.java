/*
 * On a failed verification-code request it only toasts. The countdown started by
 * RegisterGetCodeClickListener keeps running, so the button stays locked until it reaches zero.
 */
package com.syroto.hobbysocial;

import com.syroto.hobbysocial.network.API;
import com.syroto.hobbysocial.network.APIError;
import com.syroto.hobbysocial.util.DialogUtil;

class GetVerifyCodeErrorListener extends API.ErrorListener {
	GetVerifyCodeErrorListener(RegisterGetCodeClickListener registerGetCodeClickListener)
	{
		owner = registerGetCodeClickListener;
	}
	final RegisterGetCodeClickListener owner;
	@Override
	public void onErrorResponse(APIError error)
	{
	DialogUtil.shortToast("短信验证码请求失败！");
	}
}
