/*
 * Callback for the chat-server login that follows a successful app login. On success it stores the
 * credentials in the application, loads saved conversations and calls the activity's
 * onLoginSuccess. A login error or a failed load posts a UI-thread runnable that restores the
 * login screen.
 */
package com.syroto.hobbysocial;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.syroto.hobbysocial.app.AppApplication;
import com.syroto.hobbysocial.util.LogUtil;

class HuanXinLoginCallback implements EMCallBack {
    final LoginActivity activity;
    final String username;
    final String password;

    HuanXinLoginCallback(LoginActivity loginActivity, String username, String password) {
        this.activity = loginActivity;
        this.username = username;
        this.password = password;
    }

    @Override
    public void onSuccess() {
        LogUtil.d("HuanXin login successfully");
        AppApplication.getApp().setUserName(this.username);
        AppApplication.getApp().setPassword(this.password);
        try {
            EMChatManager.getInstance().loadAllConversations();
        } catch (Exception e) {
            e.printStackTrace();
            // Unlike onError, this path also logs out, because the chat login itself had
            // succeeded.
            activity.runOnUiThread(new HuanXinLoginFailedRunnable(this));
            return;
        }
        this.activity.onLoginSuccess();
    }

    @Override
    public void onProgress(int i, String status) {
    }

    @Override
    public void onError(int i, String s) {
        activity.runOnUiThread(new LoginFailedRunnable(this));
    }
}
