/*
 * Holds the image view of one album grid cell, stored in the cell's tag by AlbumAdapter for reuse.
 */
package com.syroto.hobbysocial;

import android.widget.ImageView;

/**
 * 相册（我的） Adapter 的 ViewHolder
 */
class AlbumViewHolder {

    AlbumViewHolder(AlbumAdapter adapter) {
        this.adapter = adapter;
    }

    ImageView imageView;
    final AlbumAdapter adapter;

}
