/*
 * Login button handler. It reads the phone and password fields, toasts an alert for the first one
 * that is empty, and starts loginRemote only when both are filled.
 */
package com.syroto.hobbysocial;

import android.text.TextUtils;
import android.view.View;

import com.syroto.hobbysocial.util.DialogUtil;

class LoginClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginClickListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onClick(View view) {
        String phone = this.activity.phoneEdit.getText().toString();
        String password = this.activity.passwordEdit.getText().toString();
        // Phone is checked first, so when both fields are empty only the phone alert appears.
        if (TextUtils.isEmpty(phone)) {
            DialogUtil.shortToast(R.string.alert_empty_phone);
        } else if (TextUtils.isEmpty(password)) {
            DialogUtil.shortToast(R.string.alert_empty_password);
        } else {
            this.activity.loginRemote(phone, password);
        }
    }
}
