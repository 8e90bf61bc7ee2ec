/*
 * Adapts the album grid to the static ActivityMeAlbum.albums list, which the album success
 * listener fills, so count, item and view all read that list directly and the adapter keeps no
 * copy of its own. Each cell loads its image through Universal Image Loader and opens the photo
 * detail screen when tapped.
 */
package com.syroto.hobbysocial;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.syroto.hobbysocial.model.v4.AlbumBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 相册 Adapter
 */
public class AlbumAdapter extends BaseAdapter {

    public AlbumAdapter(ActivityMeAlbum activity, Context context) {
        super();
        this.activity = activity;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return ActivityMeAlbum.albums.size();
    }

    @Override
    public Object getItem(int position) {
        return ActivityMeAlbum.albums.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The list index doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AlbumViewHolder holder;
        AlbumBean m = ActivityMeAlbum.albums.get(position);

        // A cell is inflated only when no recycled view is offered; the holder kept in the view's
        // tag spares findViewById on reused cells.
        if (convertView == null) {
            holder = new AlbumViewHolder(this);
            convertView = inflater.inflate(R.layout.item_album, parent, false);
            holder.imageView = (ImageView) convertView.findViewById(R.id.block);
            convertView.setTag(holder);

        } else {
            holder = (AlbumViewHolder) convertView.getTag();
        }

        ImageLoader.getInstance().displayImage(m.url, holder.imageView, displayOptions);
        // A new listener is set on every bind so a recycled cell opens the photo at its current
        // position, not the one it was first created for.
        holder.imageView.setOnClickListener(new AlbumItemClickListener(this, position));

        return convertView;
    }

    private LayoutInflater inflater;
    Context context;
    final ActivityMeAlbum activity;
    /**
     * Shows a placeholder while loading and a fallback on failure, caches in memory and on disk,
     * and decodes as RGB_565, which uses two bytes per pixel instead of four for ARGB_8888.
     */
    DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.default_pic)
            .showImageOnFail(R.drawable.black_pic)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();

}
