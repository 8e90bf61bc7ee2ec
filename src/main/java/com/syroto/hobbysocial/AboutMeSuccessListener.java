/*
 * Handles a successful about-me update: it hands the new text back to the calling screen as the
 * activity result, stores it in the shared user state, shows a toast and closes the screen.
 */
package com.syroto.hobbysocial;

import android.app.Activity;
import android.content.Intent;

import com.syroto.hobbysocial.controller.UserController;
import com.syroto.hobbysocial.model.v4.UpdateMyInfo;
import com.syroto.hobbysocial.network.API;
import com.syroto.hobbysocial.util.DialogUtil;

/**
 * 关于我 -> 请求成功后回调
 */
class AboutMeSuccessListener extends API.SuccessListener<UpdateMyInfo> {

    AboutMeSuccessListener(ActivityAboutMe activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(UpdateMyInfo response) {
        handleUpdateInfo(response);
    }

    public void handleUpdateInfo(UpdateMyInfo result) {
        Intent data = new Intent();
        data.putExtra("RESULT_ABOUT_ME", result.info.about_me);
        // The result is set before finish() so the caller's onActivityResult receives RESULT_OK
        // together with the new text.
        activity.setResult(Activity.RESULT_OK, data);
        UserController.getInstance().setUserAboutMe(result.info.about_me);
        DialogUtil.shortToast("自我描述修改成功");
        activity.finish();
    }

    final ActivityAboutMe activity;

}
