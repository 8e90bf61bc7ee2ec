/*
 * Treats both pull directions of the album grid the same way: if the last response reported more
 * photos it loads again, otherwise it only stops the refresh indicator.
 */
package com.syroto.hobbysocial;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 相册 -> 刷新监听回调
 */
class AlbumRefreshListener implements PullToRefreshBase.OnRefreshListener2<GridView> {

    AlbumRefreshListener(ActivityMeAlbum activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
        if (activity.hasMore) {
            activity.loadAlbums(true);
        } else {
            // No request is made in this branch, so the indicator has to be stopped here or it
            // would keep showing.
            activity.galleryGrid.onRefreshComplete();
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
        if (activity.hasMore) {
            activity.loadAlbums(true);
        } else {
            activity.galleryGrid.onRefreshComplete();
        }
    }

    final ActivityMeAlbum activity;

}
