package com.syroto.hobbysocial;

import android.view.MotionEvent;
import android.view.View;

/**
 * Lets the publish text box scroll its own text: while it is touched, its parents may not take
 * the gesture over. Returning false keeps normal touch handling.
 */
class ContentTouchListener implements View.OnTouchListener {
    final ActivityPublishPhoto activity;

    ContentTouchListener(ActivityPublishPhoto activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Interception is blocked on DOWN and MOVE and released on UP or CANCEL, so the parents
        // can scroll again after the gesture.
        v.getParent().requestDisallowInterceptTouchEvent(
                event.getAction() != MotionEvent.ACTION_UP && event.getAction() != MotionEvent.ACTION_CANCEL);
        return false;
    }
}
