/*
 * Stores the fetched certification info in the static ActivityMeAuth.currentCertInfo, has the
 * activity render it, and then makes the mask layout visible.
 */
package com.syroto.hobbysocial;

import android.view.View;

import com.syroto.hobbysocial.model.v4.GetMyCertInfo;
import com.syroto.hobbysocial.network.API;

/**
 * 我的认证信息网络请求成功后的回调
 */
class AuthSuccessListener extends API.SuccessListener<GetMyCertInfo> {

    AuthSuccessListener(ActivityMeAuth activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(GetMyCertInfo response) {
        handleCertInfo(response);
    }

    public void handleCertInfo(GetMyCertInfo info) {
        // The static field is written first because the render call below reads its argument from
        // that same field.
        ActivityMeAuth.currentCertInfo = info;
        activity.showCertInfo(ActivityMeAuth.currentCertInfo);
        activity.maskLayout.setVisibility(View.VISIBLE);
    }

    final ActivityMeAuth activity;

}
