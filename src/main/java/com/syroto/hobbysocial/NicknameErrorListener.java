/*
 * Shows the server's error text as a toast when the nickname update fails. The screen stays open
 * so the user can edit the name and retry.
 */
package com.syroto.hobbysocial;

import com.syroto.hobbysocial.network.API;
import com.syroto.hobbysocial.network.APIError;
import com.syroto.hobbysocial.util.DialogUtil;

class NicknameErrorListener extends API.ErrorListener {

    final ActivityMeNickname activity;

    NicknameErrorListener(ActivityMeNickname activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(APIError error) {
        DialogUtil.shortToast(error.getErrorStr());
    }
}
