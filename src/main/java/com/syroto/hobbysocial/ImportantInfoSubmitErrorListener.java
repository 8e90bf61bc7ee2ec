/*
 * On a network failure of the important-info submission, shows a fixed retry toast and logs the
 * error message. The screen stays open and no handler message is sent.
 */
package com.syroto.hobbysocial;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syroto.hobbysocial.util.DialogUtil;
import com.syroto.hobbysocial.util.LogUtil;

class ImportantInfoSubmitErrorListener implements Response.ErrorListener {
    final ActivityMeImportantInfo activity;
    ImportantInfoSubmitErrorListener(ActivityMeImportantInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        DialogUtil.shortToast("提交失败，请重试");
        LogUtil.e(error.getMessage());

    }
}
