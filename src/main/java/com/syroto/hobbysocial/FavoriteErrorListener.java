/*
 * Shows an API error as a short toast, using the server error string and falling back to the
 * error's toString when that string is null or empty.
 */
package com.syroto.hobbysocial;

import android.text.TextUtils;

import com.syroto.hobbysocial.network.API;
import com.syroto.hobbysocial.network.APIError;
import com.syroto.hobbysocial.util.DialogUtil;

class FavoriteErrorListener extends API.ErrorListener {

    final ActivityComment activity;

    FavoriteErrorListener(ActivityComment activity) {
        super();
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
