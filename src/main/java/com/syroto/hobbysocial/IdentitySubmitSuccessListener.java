/*
 * Reads the server reply to the identity submission. A non-zero ecd shows the reply's msg and
 * posts 514. An ecd of 0 posts 512, so the handler reports success and closes the screen.
 */
package com.syroto.hobbysocial;

import com.android.volley.Response;
import com.syroto.hobbysocial.util.DialogUtil;
import com.syroto.hobbysocial.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

class IdentitySubmitSuccessListener implements Response.Listener<JSONObject> {
    int errorCode;
    String message;
    final ActivityMeIdentity activity;
    IdentitySubmitSuccessListener(ActivityMeIdentity activity) {
        this.activity = activity;
    }

    public void handleSubmitResponse(JSONObject response) {
        LogUtil.d("response -> " + response.toString());
        try {
            // If ecd or msg is missing, the JSONException is printed and the fields keep their
            // earlier values. On a first reply errorCode is still 0, so 512 is posted.
            errorCode = response.getInt("ecd");

            message = response.getString("msg");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (errorCode != 0) {
            DialogUtil.shortToast(message);
            activity.handler.sendEmptyMessage(514);
        } else {
            activity.handler.sendEmptyMessage(512);
        }
    }

    @Override
    public void onResponse(JSONObject response) {
        handleSubmitResponse(response);
    }
}
