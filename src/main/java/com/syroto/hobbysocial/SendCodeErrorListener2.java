/*
 * Shows a toast saying the SMS code request failed. The countdown already running on the button is
 * not touched.
 */
package com.syroto.hobbysocial;

import com.syroto.hobbysocial.network.API;
import com.syroto.hobbysocial.network.APIError;
import com.syroto.hobbysocial.util.DialogUtil;

class SendCodeErrorListener2 extends API.ErrorListener {

	@Override
	public void onErrorResponse(APIError error) {
		DialogUtil.shortToast("短信验证码请求失败！");
	}
	
	final SendCodeClickListener2 owner;
	
	SendCodeErrorListener2(SendCodeClickListener2 owner) {
		this.owner = owner;
	}
	
}
