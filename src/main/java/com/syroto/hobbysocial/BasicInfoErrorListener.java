/*
 * On a failed basic-info update, only shows the server's error text as a toast; the gender label
 * and avatar on screen are left unchanged.
 */
package com.syroto.hobbysocial;

import com.syroto.hobbysocial.network.API;
import com.syroto.hobbysocial.network.APIError;
import com.syroto.hobbysocial.util.DialogUtil;

/**
 * 我的基本资料 -> 更新基本信息失败回调
 */
class BasicInfoErrorListener extends API.ErrorListener {

    BasicInfoErrorListener(ActivityMeBasicInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(APIError error) {
        DialogUtil.shortToast(error.getErrorStr());
    }

    final ActivityMeBasicInfo activity;

}
