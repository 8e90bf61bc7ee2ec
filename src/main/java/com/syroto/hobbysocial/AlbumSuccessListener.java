/*
 * Merges one page of gallery results into the shared static album list and the activity's paging
 * state, then redraws the grid. A false refresh flag starts over from an empty list at offset 0;
 * true appends after the items already held.
 */
package com.syroto.hobbysocial;

import com.syroto.hobbysocial.model.v4.AlbumBean;
import com.syroto.hobbysocial.model.v4.GetUserGallery;
import com.syroto.hobbysocial.network.API;

/**
 * 相册 -> 相册请求成功回调
 */
class AlbumSuccessListener extends API.SuccessListener<GetUserGallery> {

    AlbumSuccessListener(ActivityMeAlbum activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onResponse(GetUserGallery response) {
        handleGallery(response);
    }

    public void handleGallery(GetUserGallery result) {
        if (result != null) {
            if (!refresh) {
                ActivityMeAlbum.albums.clear();
                activity.offset = "0";
            }
            activity.hasMore = result.more == 1;
            // The offset grows by the number of items received, e.g. "20" plus 10 items becomes
            // "30"; it is held as a string, so parseInt throws if it is not numeric.
            activity.offset = Integer.toString(Integer.parseInt(activity.offset) + result.list.size());
            for (int i = 0; i < result.list.size(); i++) {
                AlbumBean bean = new AlbumBean();
                bean.id = result.list.get(i).id;
                bean.type = result.list.get(i).type;
                bean.item_id = result.list.get(i).item_id;
                bean.url = result.list.get(i).url;
                ActivityMeAlbum.albums.add(bean);
            }
            synchronized (this) {
                activity.adapter.notifyDataSetChanged();
            }
        }
        // Runs even for a null result so the refresh indicator stops in every case.
        activity.galleryGrid.onRefreshComplete();
    }

    final ActivityMeAlbum activity;
    final boolean refresh;

}
