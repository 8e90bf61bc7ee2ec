/*
 * Reads the submit response's ecd code and msg text and passes the outcome to the activity's
 * handler: ecd 0 sends 512, and anything else shows msg and sends 514.
 */
package com.syroto.hobbysocial;

import com.android.volley.Response;
import com.syroto.hobbysocial.util.DialogUtil;
import com.syroto.hobbysocial.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的学历认证 -> 新学历认证提交请求成功后的回调
 */
class SubmitResponseListener implements Response.Listener<JSONObject> {

    SubmitResponseListener(ActivityMeAcademy activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        handleResponse(response);
    }

    public void handleResponse(JSONObject response) {
        LogUtil.d("response -> " + response.toString());
        // If a key is missing, the exception is printed and the fields keep their earlier values;
        // these start as 0 and null, so a first response without ecd is handled as success.
        try {
            code = response.getInt("ecd");
            message = response.getString("msg");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (code != 0) {
            DialogUtil.shortToast(message);
            // 514: 提交失败
            activity.handler.sendEmptyMessage(514);
        } else {
            // 512: 提交成功
            activity.handler.sendEmptyMessage(512);
        }
    }

    int code;
    String message;

    final ActivityMeAcademy activity;

}
