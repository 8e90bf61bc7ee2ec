package com.syroto.hobbysocial;

import com.android.volley.Response;
import com.syroto.hobbysocial.util.DialogUtil;
import com.syroto.hobbysocial.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

class AdviceResponseListener implements Response.Listener<JSONObject> {

    int errorCode;
    String message;
    final ActivityMeOtherAdvice activity;

    AdviceResponseListener(ActivityMeOtherAdvice activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        LogUtil.d("response -> " + response.toString());

        try {
            errorCode = response.getInt("ecd");
            message = response.getString("msg");
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        // A nonzero "ecd" shows the server's "msg", and zero confirms and closes the screen. A
        // reply missing either key does neither.
        if (errorCode != 0) {
            DialogUtil.shortToast(message);
        } else {
            DialogUtil.shortToast("提交成功");
            activity.finish();
        }
    }
}
