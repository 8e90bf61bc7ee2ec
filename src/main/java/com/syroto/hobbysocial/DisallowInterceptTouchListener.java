/*
 * Touch handler that stops the activity's pager and its parents from intercepting the current
 * gesture, so the touched child keeps it. Returning false leaves the event unconsumed.
 */
package com.syroto.hobbysocial;

import android.view.MotionEvent;
import android.view.View;

class DisallowInterceptTouchListener implements View.OnTouchListener {
    final ActivityUserShowPhoto activity;

    DisallowInterceptTouchListener(ActivityUserShowPhoto activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.viewPager.requestDisallowInterceptTouchEvent(true);
        return false;
    }
}
