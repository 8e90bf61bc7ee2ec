package com.syroto.hobbysocial.list;

/** Refresh start and finish callbacks of PullDownView. */
public interface UpdateHandler {

    void onRefresh();

    void onRefreshFinished();
}
