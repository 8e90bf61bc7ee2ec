package com.syroto.hobbysocial.list;

import android.widget.Scroller;

/**
 * Animates PullDownView.padding by a distance. Touches are locked while it runs. A scroll that
 * ends in the release state starts the refresh; one that ends closed returns to the rest state.
 */
class ScrollHelper implements Runnable {

    private final PullDownView view;
    private final Scroller scroller;
    private int lastY;

    ScrollHelper(PullDownView view) {
        this.view = view;
        this.scroller = new Scroller(view.getContext());
    }

    void startScroll(int distance, int duration) {
        // Drops any pending frame so two scrolls never step padding at the same time.
        view.removeCallbacks(this);
        // The Scroller starts at 0, so each frame adds only the change since the previous frame.
        lastY = 0;
        scroller.startScroll(0, 0, 0, distance, duration);
        view.locked = true;
        view.post(this);
    }

    @Override
    public void run() {
        boolean more = scroller.computeScrollOffset();
        int y = scroller.getCurrY();
        // With distance -120, frames at y -40 and then -100 add -40 and then -60.
        view.padding += y - lastY;
        lastY = y;
        // Padding never goes above 0, even if the scroll overshoots.
        if (view.padding > 0) {
            view.padding = 0;
        }
        if (more) {
            view.updateHeaderView();
            view.post(this);
            return;
        }
        // Touches are unlocked only after the last frame, before the state is settled.
        view.locked = false;
        if (view.state == PullDownView.STATE_SCROLLER_PURRING) {
            view.state = PullDownView.STATE_FLING_UPDATE;
            view.notifyRefresh();
        } else if (view.padding == 0) {
            view.state = PullDownView.STATE_PULLING;
        }
        view.updateHeaderView();
    }
}
