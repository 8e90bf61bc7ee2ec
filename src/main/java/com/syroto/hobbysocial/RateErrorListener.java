/*
 * Shows a failed rating request as a toast, preferring the server's error string. When that string
 * is null or empty, TextUtils.isEmpty sends it to the error object's toString text instead.
 */
package com.syroto.hobbysocial;

import android.text.TextUtils;

import com.syroto.hobbysocial.network.API;
import com.syroto.hobbysocial.network.APIError;
import com.syroto.hobbysocial.util.DialogUtil;

class RateErrorListener extends API.ErrorListener {

    final ActivityMeRate activity;

    RateErrorListener(ActivityMeRate activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(APIError error) {
        if (TextUtils.isEmpty(error.getErrorStr())) {
            DialogUtil.shortToast(error.toString());
        } else {
            DialogUtil.shortToast(error.getErrorStr());
        }
    }
}
