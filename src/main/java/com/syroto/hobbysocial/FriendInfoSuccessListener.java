/*
 * Takes a loaded GetUserInfo, stores it on ActivityDetailFriend, and fills the interest grid with
 * a UserListAdapter built from its user_int list. It then renders the rest through showUserInfo
 * and only after that dismisses the loading dialog.
 */
package com.syroto.hobbysocial;

import com.syroto.hobbysocial.adapter.UserListAdapter;
import com.syroto.hobbysocial.model.v4.GetUserInfo;
import com.syroto.hobbysocial.network.API;

class FriendInfoSuccessListener extends API.SuccessListener<GetUserInfo> {

    final ActivityDetailFriend activity;

    FriendInfoSuccessListener(ActivityDetailFriend activity) {
        super();
        this.activity = activity;
    }

    public void onUserInfoLoaded(final GetUserInfo result) {
        // Assigned first because the grid adapter and showUserInfo both read it from the activity
        // field.
        activity.userInfo = result;

        activity.gridAdapter = new UserListAdapter(activity.context, activity.userInfo.user_int);
        activity.interestGrid.setAdapter(activity.gridAdapter);

        activity.showUserInfo(activity.userInfo);

        activity.loadingDialog.dismiss();
    }

    @Override
    public void onResponse(final GetUserInfo result) {
        onUserInfoLoaded(result);
    }

}
