/*
 * Opens the photo detail screen for one album cell, passing the tapped position together with the
 * album activity's user id, name and photo count and its paging state (offset, page size and
 * has-more flag).
 */
package com.syroto.hobbysocial;

import android.content.Intent;
import android.view.View;

/**
 * 相册列表的点击事件回调
 */
class AlbumItemClickListener implements View.OnClickListener {

    AlbumItemClickListener(AlbumAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, ActivityMePhotoDetail.class);
        intent.putExtra("EXTRA_CURRENT_ID", position);
        intent.putExtra("EXTRA_USER_ID", adapter.activity.userId);
        intent.putExtra("EXTRA_USER_NAME", adapter.activity.userName);
        intent.putExtra("EXTRA_USER_PHOTO_SUM", adapter.activity.photoSum);
        intent.putExtra("EXTRA_OFFSET", adapter.activity.offset);
        intent.putExtra("EXTRA_COUNT", adapter.activity.pageSize);
        intent.putExtra("EXTRA_HAS_MORE", adapter.activity.hasMore);
        // Started for a result with request code 278, which the album activity's result handling
        // has to match.
        adapter.activity.startActivityForResult(intent, 278);
    }

    final AlbumAdapter adapter;
    final int position;

}
