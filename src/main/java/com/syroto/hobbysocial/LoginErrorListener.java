/*
 * Failure callback for the app login request. It re-enables the login button, closes the loading
 * dialog and shows the server's error text, falling back to the error's string form when that text
 * is empty.
 */
package com.syroto.hobbysocial;

import android.text.TextUtils;

import com.syroto.hobbysocial.network.API.ErrorListener;
import com.syroto.hobbysocial.network.APIError;
import com.syroto.hobbysocial.util.DialogUtil;

class LoginErrorListener extends ErrorListener {
    final LoginActivity activity;

    LoginErrorListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onErrorResponse(APIError error) {
        this.activity.loginButton.setEnabled(true);
        this.activity.loadingDialog.dismiss();
        if (TextUtils.isEmpty(error.getErrorStr())) {
            DialogUtil.shortToast(error.toString());
        } else {
            DialogUtil.shortToast(error.getErrorStr());
        }
    }
}
