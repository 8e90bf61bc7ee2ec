package com.syroto.hobbysocial.list;

import android.view.View;

/** Resets the header views after a refresh; the header itself is hidden once it is closed. */
class HideHeaderTask implements Runnable {

    final PullDownView view;

    HideHeaderTask(PullDownView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.loadingView.setVisibility(View.GONE);
        view.arrowView.setVisibility(View.VISIBLE);
        // padding 0 means the header is fully closed; otherwise it stays visible until then.
        if (view.padding == 0) {
            view.headerView.setVisibility(View.GONE);
        }
    }
}
