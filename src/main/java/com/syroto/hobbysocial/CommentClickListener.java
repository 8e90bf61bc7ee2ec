/*
 * Disables the send button before submitting a comment, so further taps do nothing until the
 * button is enabled again.
 */
package com.syroto.hobbysocial;

import android.view.View;

class CommentClickListener implements View.OnClickListener {

    final ActivityComment activity;

    CommentClickListener(ActivityComment activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.sendButton.setEnabled(false);
        activity.submitComment();
    }
}
