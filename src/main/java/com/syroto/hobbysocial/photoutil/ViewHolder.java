/*
 * Holds one inflated list-row layout and caches the child views found inside it, so an adapter can
 * rebind recycled rows cheaply. get either inflates a new row and stores the holder in the root
 * view's tag, or takes the holder back from a recycled row's tag and updates its position. getView
 * looks each child up once and keeps it in a SparseArray keyed by view id. The setters and
 * loadImage go through getView and return the holder, so calls can be chained.
 */
package com.syroto.hobbysocial.photoutil;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader.Scheme;
import com.syroto.hobbysocial.R;

public class ViewHolder {
    private final SparseArray<View> views;
    private View convertView;
    private int position;

    private ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.position = position;
        this.views = new SparseArray<View>();
        this.convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        this.convertView.setTag(this);
    }

    /**
     * A recycled convertView must have come from this method, because its tag is cast to
     * ViewHolder. layoutId is used only when inflating, so a recycled row keeps the layout it was
     * built with.
     */
    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder(context, parent, layoutId, position);
        } else {
            holder = (ViewHolder) convertView.getTag();
            holder.position = position;
        }
        return holder;
    }

    public View getConvertView() {
        return this.convertView;
    }

    /**
     * The cast is unchecked, so asking for the wrong subtype fails with ClassCastException at the
     * caller's assignment.
     */
    public <T extends View> T getView(int viewId) {
        View view = this.views.get(viewId);
        if (view == null) {
            view = this.convertView.findViewById(viewId);
            this.views.put(viewId, view);
        }
        return (T) view;
    }

    public ViewHolder setImageResource(int viewId, int resId) {
        ((ImageView) getView(viewId)).setImageResource(resId);
        return this;
    }

    public ViewHolder setText(int viewId, String text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }

    public ViewHolder loadImage(int viewId, String path) {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.img_loading).showImageOnFail(R.drawable.img_load_failed)
                .cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
        // The path is a local file path that is turned into a file URI for the loader; RGB_565
        // stores two bytes per pixel instead of four.
        String uri = Scheme.FILE.wrap(path);
        ImageLoader.getInstance().displayImage(uri, (ImageView) getView(viewId), options);
        return this;
    }
}
