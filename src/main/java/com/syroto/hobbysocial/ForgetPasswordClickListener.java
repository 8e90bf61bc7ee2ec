/*
 * Login-screen handler that opens the forgotten-password screen. The login activity is not
 * finished, so it stays on the back stack.
 */
package com.syroto.hobbysocial;

import android.content.Intent;
import android.view.View;

class ForgetPasswordClickListener implements View.OnClickListener {
    final LoginActivity activity;

    ForgetPasswordClickListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(this.activity, ActivityForgetPassword.class));
    }
}
