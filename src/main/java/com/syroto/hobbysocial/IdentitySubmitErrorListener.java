/*
 * Handles a network failure of the identity submission. It logs and toasts the error message, then
 * posts 514 so the handler dismisses the progress dialog and clears the temporary directory.
 */
package com.syroto.hobbysocial;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syroto.hobbysocial.util.DialogUtil;
import com.syroto.hobbysocial.util.LogUtil;

class IdentitySubmitErrorListener implements Response.ErrorListener {
    final ActivityMeIdentity activity;
    IdentitySubmitErrorListener(ActivityMeIdentity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        LogUtil.e(error.getMessage());
        DialogUtil.shortToast(error.getMessage());
        activity.handler.sendEmptyMessage(514);
    }
}
