/*
 * Merges one page of the user's gallery into the album list shared through ActivityMeAlbum.albums,
 * and tracks paging through the activity's hasMore and offset. When hasMore is false, the list and
 * offset are reset first, so a first load, or a load after the final page, starts over. Otherwise
 * the page is appended. The refresh animation ends even on a null response.
 */
package com.syroto.hobbysocial;

import com.syroto.hobbysocial.model.v4.AlbumBean;
import com.syroto.hobbysocial.model.v4.GetUserGallery;
import com.syroto.hobbysocial.network.API;

class AlbumLoadListener extends API.SuccessListener<GetUserGallery> {

    final ActivityMePhotoDetail activity;

    AlbumLoadListener(ActivityMePhotoDetail activity) {
        this.activity = activity;
    }

    void onAlbumLoaded(GetUserGallery gallery) {
        if (gallery != null) {
            if (!activity.hasMore) {
                ActivityMeAlbum.albums.clear();
                activity.offset = "0";
            }
            activity.hasMore =
                gallery.more == 1;
            // The offset counts the items received so far and is kept as a string: "20" plus a
            // 10-item page becomes "30".
            activity.offset =
                Integer.toString(Integer.parseInt(activity.offset) + gallery.list.size());

            for (int i = 0; i < gallery.list.size(); i++) {
                AlbumBean t = new AlbumBean();
                t.id = gallery.list.get(i).id;
                t.type = gallery.list.get(i).type;
                t.item_id = gallery.list.get(i).item_id;
                t.url = gallery.list.get(i).url;
                ActivityMeAlbum.albums.add(t);
            }

            synchronized (this) {
                activity.photoAdapter.notifyDataSetChanged();
            }
        }
        activity.pullRefreshPager.onRefreshComplete();
    }

    @Override
    public void onResponse(GetUserGallery response) {
        onAlbumLoaded(response);
    }
}
