/*
 * Builds one full-screen ViewPager page per MediaInfo, loading each image from its url with
 * Universal Image Loader into a zoomable GestureImageView. Each page is inflated from
 * item_photo_detail and shows its progress bar while loading. PhotoLoadingListener adds the image
 * view to the page's container once loading ends. The inflated page is the key returned from
 * instantiateItem, so isViewFromObject compares by identity and destroyItem removes it directly.
 */
package com.syroto.hobbysocial.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.syroto.hobbysocial.R;
import com.syroto.hobbysocial.model.v4.MediaInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.polites.android.GestureImageView;

import java.util.List;

public class PhotoDetailAdapter extends PagerAdapter {
    private Context context;
    private List<MediaInfo> mediaInfos;

    public PhotoDetailAdapter(Context context, List<MediaInfo> mediaInfos) {
        this.context = context;
        this.mediaInfos = mediaInfos;
    }

    @Override
    public int getCount() {
        return mediaInfos != null ? mediaInfos.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with a null root, the page has no layout params, so params that fill the parent
        // and centre the page are set by hand.
        View photoView = LayoutInflater.from(context).inflate(R.layout.item_photo_detail, null);
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        photoView.setLayoutParams(layoutParams);

        ViewGroup imageContainer = (ViewGroup) photoView.findViewById(R.id.item_photo_container);
        ProgressBar progressBar = (ProgressBar) photoView.findViewById(R.id.item_photo_progress);

        // The image view is built in code and is not added here; the listener adds it to
        // imageContainer when loading completes or fails.
        GestureImageView gestureImageView = new GestureImageView(context);
        gestureImageView.setBackgroundColor(Color.BLACK);
        gestureImageView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        gestureImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        // Shows a placeholder while loading and a failure image on error, caches in memory and on
        // disk, and decodes with 32-bit ARGB_8888 colour.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.default_image)
                .showImageOnFail(R.drawable.load_failure)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();

        ImageLoader.getInstance().displayImage(mediaInfos.get(position).url, gestureImageView, options,
                new PhotoLoadingListener(this, progressBar, imageContainer, gestureImageView));
        container.addView(photoView);
        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

}
