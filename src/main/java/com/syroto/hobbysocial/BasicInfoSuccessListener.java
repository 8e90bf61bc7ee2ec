/*
 * Applies the gender returned by the server to the basic-info screen and the shared user state,
 * and shows a placeholder matching that gender when the user has no avatar.
 */
package com.syroto.hobbysocial;

import com.syroto.hobbysocial.controller.UserController;
import com.syroto.hobbysocial.model.v4.UpdateMyInfo;
import com.syroto.hobbysocial.network.API;
import com.syroto.hobbysocial.util.TextUtil;

/**
 * 我的基本资料 -> 更新基本信息成功回调
 */
class BasicInfoSuccessListener extends API.SuccessListener<UpdateMyInfo> {

    BasicInfoSuccessListener(ActivityMeBasicInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(UpdateMyInfo response) {
        handleUpdateInfo(response);
    }

    public void handleUpdateInfo(UpdateMyInfo result) {
        // Gender "2" maps to female and any other value to male, e.g. "1" shows 男.
        activity.genderText.setText(result.info.gender.equals("2")? "女" : "男");
        // parseInt throws if the server sends a non-numeric gender.
        UserController.getInstance().setGender(Integer.parseInt(result.info.gender));
        int placeholder_avatar = result.info.gender.equals("2") ? R.drawable.placeholder_avatar_female : R.drawable.placeholder_avatar_male;
        // An existing avatar is kept; only an empty avatar URL gets the placeholder.
        if (TextUtil.isEmpty(UserController.getInstance().getAvatar())) {
            activity.avatarImage.setImageResource(placeholder_avatar);
        }
    }

    final ActivityMeBasicInfo activity;

}
