/*
 * On a failed new-password request, re-enables the submit button so the user can try again, logs
 * the Volley error message and shows a failure toast.
 */
package com.syroto.hobbysocial;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syroto.hobbysocial.util.DialogUtil;
import com.syroto.hobbysocial.util.LogUtil;

/**
 * 忘记密码 -> 设置新密码的网络请求失败回调
 */
class ForgetPasswordErrorListener implements Response.ErrorListener {

    ForgetPasswordErrorListener(ActivityForgetPassword activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.submitButton.setEnabled(true);
        LogUtil.e(error.getMessage());
        DialogUtil.shortToast("新密码设置失败，请重试");
    }

    final ActivityForgetPassword activity;

}
