package com.syroto.hobbysocial.list;

/**
 * Footer of a PullListView: shows the loading state while the next page is requested and the
 * done state (all loaded or pull for more) when it arrives.
 */
public interface LoadingFooter {

    void showLoading();

    /**
     * isAll is true when the adapter allows no further page loads.
     */
    boolean setLoadingDone(boolean isAll);
}
