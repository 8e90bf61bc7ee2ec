/*
 * Avatar tap handler for a push-message row. When the message has a sender, it opens the friend
 * detail screen, passing the sender's uid parsed to an int as INPUT_EXTRA_UID; otherwise the tap
 * does nothing.
 */
package com.syroto.hobbysocial;

import android.content.Intent;
import android.view.View;

import com.syroto.hobbysocial.model.v4.PushMessageInfo;

class ViewProfileClickListener implements View.OnClickListener {
    final PushMessageAdapter adapter;
    final PushMessageInfo info;

    ViewProfileClickListener(PushMessageAdapter pushMessageAdapter, PushMessageInfo pushMessageInfo) {
        this.adapter = pushMessageAdapter;
        this.info = pushMessageInfo;
    }

    @Override
    public void onClick(View view) {
        if (this.info.extras.user_info != null) {
            Intent intent = new Intent(adapter.context, ActivityDetailFriend.class);
            intent.putExtra("INPUT_EXTRA_UID", Integer.parseInt(this.info.extras.user_info.uid));
            adapter.activity.startActivity(intent);
        }
    }
}
