/*
 * Success callback for the accept-friend request. It hides the tapped button, shows a toast, marks
 * the message at position as accepted, redraws the list and sets the activity's needRefresh flag.
 */
package com.syroto.hobbysocial;

import android.view.View;

import com.syroto.hobbysocial.model.v4.AcceptFriend;
import com.syroto.hobbysocial.network.API.SuccessListener;
import com.syroto.hobbysocial.util.DialogUtil;

class AddFriendSuccessListener extends SuccessListener {
    final PushMessageAdapter adapter;
    final View view;
    final int position;

    AddFriendSuccessListener(PushMessageAdapter pushMessageAdapter, View view, int i) {
        this.adapter = pushMessageAdapter;
        this.view = view;
        this.position = i;
    }

    @Override // com.syroto.hobbysocial.network.API.SuccessListener
    public void onResponse(Object obj) {
        handleAcceptSuccess((AcceptFriend) obj);
    }

    public void handleAcceptSuccess(AcceptFriend result) {
        view.setVisibility(View.GONE);
        DialogUtil.shortToast("添加好友成功");
        // fr_flag 2 sends this row into bindItem's already-friend branch on the next draw, so
        // position must still index the same item.
        adapter.activity.messageAdapter.mItems.get(position).extras.rs_flag.fr_flag = 2;
        adapter.activity.messageAdapter.notifyDataSetChanged();
        adapter.activity.needRefresh = true;
    }
}
