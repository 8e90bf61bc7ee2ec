/*
 * Handles a tap on the accept button of a friend-request row. When the message carries a non-empty
 * sender uid, it disables the button and passes the uid and row position to the adapter's
 * addFriend.
 */
package com.syroto.hobbysocial;

import android.text.TextUtils;
import android.view.View;

import com.syroto.hobbysocial.model.v4.PushMessageInfo;

class AcceptFriendClickListener implements View.OnClickListener {
    final PushMessageAdapter adapter;
    final PushMessageInfo info;
    final PushMessageViewHolder holder;
    final int position;

    AcceptFriendClickListener(PushMessageAdapter pushMessageAdapter, PushMessageInfo pushMessageInfo, PushMessageViewHolder pushMessageViewHolder, int i) {
        this.adapter = pushMessageAdapter;
        this.info = pushMessageInfo;
        this.holder = pushMessageViewHolder;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        if (info.extras.user_info != null && !TextUtils.isEmpty(info.extras.user_info.uid)) {
            // The tapped view is this button, so AddFriendErrorListener re-enables it on failure.
            holder.actionButton.setEnabled(false);
            adapter.addFriend(view, info.extras.user_info.uid, position);
        }
    }
}
