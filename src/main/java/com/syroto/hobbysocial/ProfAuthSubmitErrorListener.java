/*
 * Handles a network failure while submitting certification details: the error is logged, a retry
 * toast is shown and the temporary photo directory is emptied. The screen stays open for another
 * attempt.
 */
package com.syroto.hobbysocial;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syroto.hobbysocial.photoutil.PhotoFileUtil;
import com.syroto.hobbysocial.util.DialogUtil;
import com.syroto.hobbysocial.util.LogUtil;

class ProfAuthSubmitErrorListener implements Response.ErrorListener {

    final ActivityMeProfAuth activity;

    ProfAuthSubmitErrorListener(ActivityMeProfAuth activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        LogUtil.e(error.getMessage());
        DialogUtil.shortToast("提交失败，请重试");
        PhotoFileUtil.clearDir("/QuuYoo/tmp");
    }
}
