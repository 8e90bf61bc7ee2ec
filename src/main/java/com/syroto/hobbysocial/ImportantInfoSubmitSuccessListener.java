package com.syroto.hobbysocial;

import com.android.volley.Response;
import com.syroto.hobbysocial.util.DialogUtil;
import com.syroto.hobbysocial.util.LogUtil;

import org.json.JSONObject;

class ImportantInfoSubmitSuccessListener implements Response.Listener<JSONObject> {
    final ActivityMeImportantInfo activity;
    ImportantInfoSubmitSuccessListener(ActivityMeImportantInfo activity) {
        this.activity = activity;
    }

    /**
     * A reply with a non-zero ecd shows the server's msg and keeps the screen open; any other
     * reply is logged and closes the activity.
     */
    public void handleSubmitResponse(JSONObject response) {
        if (response.optInt("ecd") != 0) {
            DialogUtil.shortToast(response.optString("msg"));
            return;
        }
        DialogUtil.shortToast("重要信息提交成功");
        LogUtil.d("response -> " + response.toString());
        activity.finish();
    }

    @Override
    public void onResponse(JSONObject response) {
        handleSubmitResponse(response);
    }
}
