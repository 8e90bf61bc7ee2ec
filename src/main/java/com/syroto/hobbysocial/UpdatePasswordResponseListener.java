/*
 * Handles the password-change reply. The submit button is enabled first, then ecd and msg are
 * read. A nonzero ecd shows msg as a toast, while zero shows a success toast and calls
 * activity.logout2.
 */
package com.syroto.hobbysocial;

import com.android.volley.Response;
import com.syroto.hobbysocial.util.DialogUtil;
import com.syroto.hobbysocial.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

class UpdatePasswordResponseListener implements Response.Listener {

	@Override
	public void onResponse(Object response) {
		handleResponse((JSONObject) response);
	}
	
	public void handleResponse(JSONObject response) {
		activity.submitButton.setEnabled(true);
		LogUtil.d("response -> " + response.toString());

		// If either field is missing or has the wrong type, the exception is printed and nothing
		// is shown to the user.
		try {
			errorCode = response.getInt("ecd");
			message = response.getString("msg");
		} catch (JSONException e) {
			e.printStackTrace();
			return;
		}
		if (errorCode != 0) {
			DialogUtil.shortToast(message);
		} else {
			DialogUtil.shortToast("密码修改成功");
			activity.logout2();
		}
	}
	
	final ActivityMeSettingUpdatePassword activity;
	int errorCode;
	String message;
	
	UpdatePasswordResponseListener(ActivityMeSettingUpdatePassword activity) {
		this.activity = activity;
	}

}
