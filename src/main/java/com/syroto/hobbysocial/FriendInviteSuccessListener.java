/*
 * Reacts to a successful friend-invite request. onResponse casts the untyped payload to AddFriend
 * and passes it to onInviteSent, which shows a short toast, reports RESULT_OK to the caller and
 * closes the activity.
 */
package com.syroto.hobbysocial;

import android.app.Activity;

import com.syroto.hobbysocial.model.v4.AddFriend;
import com.syroto.hobbysocial.network.API;
import com.syroto.hobbysocial.util.DialogUtil;

class FriendInviteSuccessListener extends API.SuccessListener {

    final ActivityDetailFriendInvite activity;

    FriendInviteSuccessListener(final ActivityDetailFriendInvite _activity) {
        activity = _activity;
    }

    public void onInviteSent(final AddFriend _response) {
        DialogUtil.shortToast("已申请");
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onResponse(final Object _response) {
        // The cast throws ClassCastException if the request was posted with a response class other
        // than AddFriend.
        onInviteSent((AddFriend) _response);
    }
}
