package com.syroto.hobbysocial.list;

import android.view.View;

/** After the arrow turned back down ("pull to refresh"): shows the arrow, hides the spinner. */
class FlipDownTask implements Runnable {

    final PullDownView view;

    FlipDownTask(PullDownView view) {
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
