/*
 * Handles the server's JSON answer to a password reset. It re-enables the submit button and reads
 * the ecd code and msg text. Code 0 shows a success toast and closes the activity, and any other
 * code shows the server's message. If either field is missing, the exception is logged and nothing
 * is shown.
 */
package com.syroto.hobbysocial;

import com.android.volley.Response;
import com.syroto.hobbysocial.util.DialogUtil;
import com.syroto.hobbysocial.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

class ResetPasswordResponseListener implements Response.Listener<JSONObject> {

    final ActivityForgetPassword activity;

    /**
     * Each response overwrites these values before the branch below reads them.
     */
    int resultCode;
    String message;

    ResetPasswordResponseListener(final ActivityForgetPassword _activity) {
        activity = _activity;
    }

    @Override
    public void onResponse(final JSONObject _response) {
        activity.submitButton.setEnabled(true);
        LogUtil.d("response -> " + _response.toString());
        try {
            resultCode = _response.getInt("ecd");
            message = _response.getString("msg");
        } catch (final JSONException e) {
            e.printStackTrace();
            return;
        }
        if (resultCode != 0) {
            DialogUtil.shortToast(message);
        } else {
            DialogUtil.shortToast("新密码设置成功");
            activity.finish();
        }
    }
}
