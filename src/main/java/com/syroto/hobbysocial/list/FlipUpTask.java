package com.syroto.hobbysocial.list;

import android.view.View;

/** After the arrow turned up ("release to refresh"): shows the arrow, hides the spinner. */
class FlipUpTask implements Runnable {

    final PullDownView view;

    FlipUpTask(PullDownView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.loadingView.setVisibility(View.GONE);
        // With showStatusIcon off, the arrow stays visible but has no image.
        view.arrowView.setImageDrawable(view.showStatusIcon ? view.arrowDrawable : null);
        view.arrowView.setVisibility(View.VISIBLE);
    }
}
