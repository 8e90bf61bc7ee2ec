/*
 * Drives one pager page's loading state while its image loads. The progress bar appears when
 * loading starts. On completion the bar is hidden and the gesture image view is added to the page
 * container. Failure and cancellation change nothing, so the spinner stays visible and the image
 * is never attached.
 */
package com.syroto.hobbysocial;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.polites.android.GestureImageView;

class PhotoImageLoadingListener implements ImageLoadingListener {

    final ActivityMePhotoDetail.MeAlbumPhotoDetailAdapter adapter;
    final ProgressBar progressBar;
    final ViewGroup container;
    final GestureImageView imageView;

    PhotoImageLoadingListener(ActivityMePhotoDetail.MeAlbumPhotoDetailAdapter adapter,
                              ProgressBar progressBar, ViewGroup container,
                              GestureImageView imageView) {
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
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {}

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        progressBar.setVisibility(View.GONE);
        // ViewGroup.addView throws when the view already has a parent, so each listener must be
        // given an image view not yet attached anywhere.
        container.addView(imageView);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {}
}
