/*
 * On a Volley failure of the certification submit, logs and toasts the error message, then sends
 * code 514 so the activity's handler closes the progress dialog and clears the temporary photos.
 */
package com.syroto.hobbysocial;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syroto.hobbysocial.util.DialogUtil;
import com.syroto.hobbysocial.util.LogUtil;

/**
 * 我的学历认证 -> 新学历认证提交请求失败回调
 */
class SubmitErrorListener implements Response.ErrorListener {

    SubmitErrorListener(ActivityMeAcademy activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        LogUtil.e(error.getMessage());
        DialogUtil.shortToast(error.getMessage());
        // 514: 提交失败
        activity.handler.sendEmptyMessage(514);
    }

    final ActivityMeAcademy activity;

}
