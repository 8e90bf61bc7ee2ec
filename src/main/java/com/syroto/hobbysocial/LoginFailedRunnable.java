/*
 * UI-thread cleanup after a chat-server login error. It closes the loading dialog, shows a
 * login-failed toast and re-enables the login button.
 */
package com.syroto.hobbysocial;

import com.syroto.hobbysocial.util.DialogUtil;

class LoginFailedRunnable implements Runnable {
    final HuanXinLoginCallback parent;

    LoginFailedRunnable(HuanXinLoginCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.loadingDialog.dismiss();
        DialogUtil.shortToast("登录失败");
        this.parent.activity.loginButton.setEnabled(true);
    }
}
