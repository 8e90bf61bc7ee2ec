/*
 * Success callback for the app login request. It stores the result on the activity, records the
 * user as current, saves phone and password to preferences, restores a matching message backup if
 * one exists, then starts the chat login with the returned chat username and user id.
 */
package com.syroto.hobbysocial;

import com.syroto.hobbysocial.controller.UserController;
import com.syroto.hobbysocial.model.v4.Login;
import com.syroto.hobbysocial.network.API.SuccessListener;
import com.syroto.hobbysocial.util.UserUtil;

import java.io.File;

class LoginSuccessListener extends SuccessListener {
    final LoginActivity activity;
    final String password;
    final String phone;

    LoginSuccessListener(LoginActivity loginActivity, String phone, String password) {
        this.activity = loginActivity;
        this.phone = phone;
        this.password = password;
    }

    @Override // com.syroto.hobbysocial.network.API.SuccessListener
    public void onResponse(Object obj) {
        handleLoginSuccess((Login) obj);
    }

    public void handleLoginSuccess(Login result) {
        this.activity.loginResult = result;
        UserUtil.setCurrentUserId(this.activity.loginResult.info.id);
        UserController.getInstance().successLogin(this.activity.loginResult.info);
        this.activity.shareUtil.setString("REGPHONE", this.phone);
        this.activity.shareUtil.setString("PASSWORD", this.password);
        String mid = this.activity.loginResult.info.mid;
        File externalFilesDir = this.activity.context.getExternalFilesDir("message");
        if (externalFilesDir != null) {
            // The backup file name carries the member id starting at offset 7
            for (File file : externalFilesDir.listFiles()) {
                // The length check keeps substring in range. For example, mid "42" and the name
                // "msgbak_42.db" give length 12 > 9, and substring(7, 9) is "42", so the name
                // matches. Only the first match is restored.
                if (file.getName().length() > 7 + mid.length() && file.getName().substring(7, mid.length() + 7).equals(mid)) {
                    ActivityMeOtherDatabase.restoreDatabase(file);
                    break;
                }
            }
        }
        this.activity.loginChat(this.activity.loginResult.info.im_uname, this.activity.loginResult.info.id);
    }
}
