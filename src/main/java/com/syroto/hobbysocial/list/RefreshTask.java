package com.syroto.hobbysocial.list;

import java.util.Date;

/** Finishes the refresh once the header has been shown for the minimum time. */
class RefreshTask implements Runnable {

    final PullDownView view;
    /**
     * Fixed when the task is built; a delayed run still passes this same date to finishRefresh.
     */
    final Date date;

    RefreshTask(PullDownView view, Date date) {
        this.view = view;
        this.date = date;
    }

    @Override
    public void run() {
        view.finishRefresh(date);
    }
}
