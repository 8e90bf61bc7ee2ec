/*
 * Finishes certification submission when the reply's ecd is zero. A success toast is shown, the
 * temporary photo directory is emptied and the screen closes.
 */
package com.syroto.hobbysocial;

import com.android.volley.Response;
import com.syroto.hobbysocial.photoutil.PhotoFileUtil;
import com.syroto.hobbysocial.util.DialogUtil;
import com.syroto.hobbysocial.util.LogUtil;

import org.json.JSONObject;

class ProfAuthSubmitListener implements Response.Listener<JSONObject> {

    final ActivityMeProfAuth activity;

    ProfAuthSubmitListener(ActivityMeProfAuth activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        LogUtil.d("response -> " + response.toString());
        // A non-zero ecd shows the server's msg and keeps the screen open.
        if (response.optInt("ecd") != 0) {
            DialogUtil.shortToast(response.optString("msg"));
            return;
        }
        DialogUtil.shortToast("职业认证提交成功");
        PhotoFileUtil.clearDir("/QuuYoo/tmp");
        activity.finish();
    }
}
