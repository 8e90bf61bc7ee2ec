/*
 * When loading a user's details fails, dismisses the loading dialog, shows a fixed toast and
 * finishes ActivityDetailFriend rather than leaving the screen open without data.
 */
package com.syroto.hobbysocial;

import com.syroto.hobbysocial.network.API;
import com.syroto.hobbysocial.network.APIError;
import com.syroto.hobbysocial.util.DialogUtil;

class FriendInfoErrorListener extends API.ErrorListener {

    final ActivityDetailFriend activity;

    FriendInfoErrorListener(ActivityDetailFriend activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(APIError error) {
        activity.loadingDialog.dismiss();

        DialogUtil.shortToast("未能获取趣友信息");
        activity.finish();
    }

}
