/*
 * Reacts to a failed friend-invite request with a short toast and then re-enables the activity's
 * right button so the user can retry. The toast shows the server's error text, or the error
 * object's string form when that text is empty.
 */
package com.syroto.hobbysocial;

import android.text.TextUtils;

import com.syroto.hobbysocial.network.API;
import com.syroto.hobbysocial.network.APIError;
import com.syroto.hobbysocial.util.DialogUtil;

class FriendInviteErrorListener extends API.ErrorListener {

    final ActivityDetailFriendInvite activity;

    FriendInviteErrorListener(final ActivityDetailFriendInvite _activity) {
        activity = _activity;
    }

    @Override
    public void onErrorResponse(final APIError _error) {
        if (TextUtils.isEmpty(_error.getErrorStr())) {
            DialogUtil.shortToast(_error.toString());
        } else {
            DialogUtil.shortToast(_error.getErrorStr());
        }
        activity.setRightButtonEnabled(true);
    }
}
