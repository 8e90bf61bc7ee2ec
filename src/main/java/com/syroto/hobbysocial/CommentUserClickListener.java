/*
 * Opens ActivityDetailFriend for the commenter whose avatar was tapped, passing the user id as the
 * INPUT_EXTRA_UID extra; the intent is built from the adapter's context and started from the
 * adapter's activity.
 */
package com.syroto.hobbysocial;

import android.content.Intent;
import android.view.View;

import com.syroto.hobbysocial.model.v4.CommentInfo;

class CommentUserClickListener implements View.OnClickListener {

    final CommentAdapter adapter;
    final CommentInfo info;

    CommentUserClickListener(CommentAdapter commentAdapter, CommentInfo commentInfo) {
        adapter = commentAdapter;
        info = commentInfo;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, ActivityDetailFriend.class);
        intent.putExtra("INPUT_EXTRA_UID", info.user_info.info.id);
        adapter.activity.startActivity(intent);
    }

}
