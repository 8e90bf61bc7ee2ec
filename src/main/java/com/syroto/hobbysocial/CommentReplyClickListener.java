/*
 * Handles the reply entry in a comment's popup menu. It closes the popup, focuses the input and
 * toggles the keyboard, sets sendMode to 2 and replyTo to the id of the comment at position, and
 * relabels the send button.
 */
package com.syroto.hobbysocial;

import android.view.View;


class CommentReplyClickListener implements View.OnClickListener {
    final CommentLongClickListener owner;
    final int position;

    CommentReplyClickListener(CommentLongClickListener commentLongClickListener, int position) {
        this.owner = commentLongClickListener;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ActivityComment.popupWindow.dismiss();
        this.owner.activity.inputEdit.requestFocus();
        this.owner.activity.inputMethodManager.toggleSoftInput(0, 2);
        this.owner.activity.sendMode = 2;
        this.owner.activity.replyTo = this.owner.activity.adapter.getItem(position).id;
        this.owner.activity.sendButton.setText(R.string.comment_send_reply);
    }
}
