/*
 * Opens the friend search screen when the add-friend screen's search bar is tapped, with no extras
 * and no result expected.
 */
package com.syroto.hobbysocial;

import android.content.Intent;
import android.view.View;

/**
 * 添加好友 -> 搜索栏点击事件
 */
class SearchFriendClickListener implements View.OnClickListener {

    SearchFriendClickListener(ActivityMeAddFriend activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, ActivityMeSearchFriend.class);
        activity.startActivity(intent);
    }

    final ActivityMeAddFriend activity;

}
