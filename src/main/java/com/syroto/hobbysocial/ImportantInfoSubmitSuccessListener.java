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
     * Any JSON reply counts as success here: the body is only logged, then the activity closes.
     */
    public void handleSubmitResponse(JSONObject response) {
        DialogUtil.shortToast("重要信息提交成功");
        LogUtil.d("response -> " + response.toString());
        activity.finish();
    }

    @Override
    public void onResponse(JSONObject response) {
        handleSubmitResponse(response);
    }
}
