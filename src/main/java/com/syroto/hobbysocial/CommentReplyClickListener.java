package com.syroto.hobbysocial;

import android.view.View;

import com.syroto.hobbysocial.model.v4.CommentInfo;

class CommentReplyClickListener implements View.OnClickListener {
    final CommentLongClickListener owner;
    final int position;

    CommentReplyClickListener(CommentLongClickListener commentLongClickListener, int position) {
        this.owner = commentLongClickListener;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ActivityComment.commentMenu.dismiss();
        this.owner.activity.commentEdit.requestFocus();
        this.owner.activity.inputManager.toggleSoftInput(0, 2);
        this.owner.activity.commentMode = 2;
        this.owner.activity.replyId = ((CommentInfo) this.owner.activity.commentAdapter.getItem(position)).id;
        this.owner.activity.sendButton.setText(R.string.comment_send_reply);
    }
}
