/*
 * On a failed certification-info request, shows the error's toString() as a short toast and leaves
 * the screen as it was.
 */
package com.syroto.hobbysocial;

import com.syroto.hobbysocial.network.API;
import com.syroto.hobbysocial.network.APIError;
import com.syroto.hobbysocial.util.DialogUtil;

/**
 * 我的认证信息网络请求失败回调
 */
class AuthErrorListener extends API.ErrorListener {

    AuthErrorListener(ActivityMeAuth activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(APIError error) {
        DialogUtil.shortToast(error.toString());
    }

    final ActivityMeAuth activity;

}
