/*
 * UI-thread cleanup for when the chat login succeeded but loading conversations failed. It closes
 * the loading dialog, logs out of the chat server, shows a login-failed toast and re-enables the
 * login button.
 */
package com.syroto.hobbysocial;

import com.syroto.hobbysocial.huanxin.HuanxinChatManager;
import com.syroto.hobbysocial.util.DialogUtil;

class HuanXinLoginFailedRunnable implements Runnable {
    final HuanXinLoginCallback parent;

    HuanXinLoginFailedRunnable(HuanXinLoginCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.activity.loadingDialog.dismiss();
        HuanxinChatManager.getInstance().logout(true, null);
        DialogUtil.shortToast("登录失败");
        this.parent.activity.loginButton.setEnabled(true);
    }
}
