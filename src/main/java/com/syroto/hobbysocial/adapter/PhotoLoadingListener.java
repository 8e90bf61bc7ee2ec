/*
 * Ties one photo page's image load to its views. The progress bar shows when loading starts and
 * hides when loading fails or completes. Either of those two outcomes adds the prepared
 * GestureImageView to the page container. A cancelled load does neither, so the progress bar stays
 * as it was and the image view never joins the page.
 */
package com.syroto.hobbysocial.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.polites.android.GestureImageView;

class PhotoLoadingListener implements ImageLoadingListener {
    final PhotoDetailAdapter adapter;
    final ProgressBar progressBar;
    final ViewGroup container;
    final GestureImageView imageView;

    PhotoLoadingListener(PhotoDetailAdapter adapter, ProgressBar progressBar,
                         ViewGroup container, GestureImageView imageView) {
        this.adapter = adapter;
        this.progressBar = progressBar;
        this.container = container;
        this.imageView = imageView;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // Failure takes the same path as success, so the view joins the page and can show the
        // failure image from the display options.
        progressBar.setVisibility(View.GONE);
        container.addView(imageView);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        progressBar.setVisibility(View.GONE);
        // The image view joins the page only once loading ends, so it never shows before its
        // bitmap or failure image is ready.
        container.addView(imageView);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }
}
