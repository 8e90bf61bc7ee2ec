/*
 * Final login step on the UI thread: it closes the loading dialog, opens the main screen and
 * finishes the login activity so Back skips it.
 */
package com.syroto.hobbysocial;

import android.content.Intent;

class LoginSuccessRunnable implements Runnable {
    final LoginActivity activity;

    LoginSuccessRunnable(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void run() {
        this.activity.loadingDialog.dismiss();
        Intent intent = new Intent(this.activity.context, MainActivity.class);
        this.activity.startActivity(intent);
        activity.finish();
    }
}
