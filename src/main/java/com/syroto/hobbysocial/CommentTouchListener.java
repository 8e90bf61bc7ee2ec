/*
 * Touch handler that hides the keyboard and puts the comment screen back into plain send mode. It
 * clears any reply target and restores the send label. Returning false leaves the touch for the
 * view to handle as usual.
 */
package com.syroto.hobbysocial;

import android.view.MotionEvent;
import android.view.View;

class CommentTouchListener implements View.OnTouchListener {
    final ActivityComment activity;

    CommentTouchListener(ActivityComment activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.hideKeyboard();
        activity.sendMode = 1;
        activity.replyTo = "";
        activity.sendButton.setText(R.string.send);
        return false;
    }
}
