/*
 * On a successful nickname update, returns RESULT_OK with the nickname from the server's reply
 * under RESULT_NICKNAME, shows a confirmation toast and closes the screen. setResult runs before
 * finish so the caller receives the data.
 */
package com.syroto.hobbysocial;

import android.app.Activity;
import android.content.Intent;

import com.syroto.hobbysocial.model.v4.UpdateMyInfo;
import com.syroto.hobbysocial.network.API;
import com.syroto.hobbysocial.util.DialogUtil;

class NicknameUpdateListener extends API.SuccessListener<UpdateMyInfo> {

    final ActivityMeNickname activity;

    NicknameUpdateListener(ActivityMeNickname activity) {
        this.activity = activity;
    }

    void onNicknameUpdated(UpdateMyInfo updateMyInfo) {
        Intent data = new Intent();
        data.putExtra("RESULT_NICKNAME", updateMyInfo.info.nickname);
        activity.setResult(Activity.RESULT_OK, data);
        DialogUtil.shortToast("昵称修改成功");
        activity.finish();
    }

    @Override
    public void onResponse(UpdateMyInfo response) {
        onNicknameUpdated(response);
    }
}
