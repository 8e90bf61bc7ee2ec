/*
 * Handles a failed password-change request. It enables the submit button again, logs the error
 * message and shows a toast asking the user to retry.
 */
package com.syroto.hobbysocial;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syroto.hobbysocial.util.DialogUtil;
import com.syroto.hobbysocial.util.LogUtil;

class UpdatePasswordErrorListener implements Response.ErrorListener {

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.submitButton.setEnabled(true);
		LogUtil.e(error.getMessage());
		DialogUtil.shortToast("密码修改失败，请重试");
	}
	
	final ActivityMeSettingUpdatePassword activity;
	
	UpdatePasswordErrorListener(ActivityMeSettingUpdatePassword activity) {
		this.activity = activity;
	}

}
