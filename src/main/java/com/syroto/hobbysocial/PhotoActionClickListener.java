/*
 * Opens details for the photo on the current pager page. Its item_id and type are read from
 * ActivityMeAlbum.albums at the same index, so pager pages and list entries must stay aligned.
 */
package com.syroto.hobbysocial;

import android.view.View;

import com.syroto.hobbysocial.model.v4.AlbumBean;

class PhotoActionClickListener implements View.OnClickListener {

    final ActivityMePhotoDetail activity;

    PhotoActionClickListener(ActivityMePhotoDetail activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int index = activity.photoPager.getCurrentItem();
        AlbumBean album = ActivityMeAlbum.albums.get(index);
        activity.requestPhotoDetail(album.item_id, album.type);
    }
}
