/*
 * Handles a failed advice-submission request by logging the Volley error message and showing it as
 * a short toast. The advice screen stays open so the user can try again.
 */
package com.syroto.hobbysocial;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syroto.hobbysocial.util.DialogUtil;
import com.syroto.hobbysocial.util.LogUtil;

class AdviceErrorListener implements Response.ErrorListener {

    final ActivityMeOtherAdvice activity;

    AdviceErrorListener(ActivityMeOtherAdvice activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        LogUtil.e(error.getMessage());
        DialogUtil.shortToast(error.getMessage());
    }
}
