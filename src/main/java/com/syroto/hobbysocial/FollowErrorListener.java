/*
 * When a follow request fails, shows the server error string as a toast, or the error's toString
 * if that string is null or empty, and then re-enables followLayout so it can be tapped again.
 */
package com.syroto.hobbysocial;

import android.text.TextUtils;

import com.syroto.hobbysocial.network.API;
import com.syroto.hobbysocial.network.APIError;
import com.syroto.hobbysocial.util.DialogUtil;

class FollowErrorListener extends API.ErrorListener {

    final ActivityDetailFriend activity;

    FollowErrorListener(ActivityDetailFriend activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(APIError error) {

        if (TextUtils.isEmpty(error.getErrorStr())) {
            DialogUtil.shortToast(error.toString());
        } else {
            DialogUtil.shortToast(error.getErrorStr());
        }
        activity.followLayout.setEnabled(true);

    }

}
