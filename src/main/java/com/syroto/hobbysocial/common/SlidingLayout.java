/*
 * Extends SlidingPaneLayout with one flag. While the flag is set, both touch interception and
 * touch handling return false, so drags go to the children and the pane does not move. Clearing
 * the flag restores normal sliding.
 */
package com.syroto.hobbysocial.common;

import android.content.Context;
import android.support.v4.widget.SlidingPaneLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Swipe-to-close pane of TitleActivity: a SlidingPaneLayout whose sliding can be switched off.
 */
public class SlidingLayout extends SlidingPaneLayout {

    /**
     * Adds nothing to the support listener. It only lets callers name the listener type through
     * this class.
     */
    public interface PanelSlideListener extends SlidingPaneLayout.PanelSlideListener {
    }

    private boolean slideDisabled;

    public SlidingLayout(Context context) {
        super(context);
    }

    public SlidingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void disableSlide(boolean disable) {
        slideDisabled = disable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Short-circuit evaluation: while sliding is disabled, super is not called at all, so the
        // pane's own drag handling never sees the event.
        return !slideDisabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !slideDisabled && super.onTouchEvent(ev);
    }
}
