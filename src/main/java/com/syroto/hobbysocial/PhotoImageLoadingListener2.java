/*
 * Drives one photo page's loading state. The progress bar shows when loading starts. On completion
 * the bar hides and the GestureImageView is added to the page container, so the image view is not
 * in the page until then.
 */
package com.syroto.hobbysocial;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.polites.android.GestureImageView;

class PhotoImageLoadingListener2 implements ImageLoadingListener {
	final PhotoPagerAdapter adapter;
	final ProgressBar progressBar;
	final ViewGroup container;
	final GestureImageView imageView;
	PhotoImageLoadingListener2(PhotoPagerAdapter adapter, ProgressBar progressBar, ViewGroup viewGroup, GestureImageView gestureImageView)
	{
		this.adapter = adapter;
		this.progressBar = progressBar;
		this.container = viewGroup;
		this.imageView = gestureImageView;
	}
  
	public void onLoadingCancelled(String imageUri, View view) {}
  
  public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
  {
	  progressBar.setVisibility(View.GONE);
	  container.addView(imageView);
  }
  
  /**
   * Failure and cancellation do nothing, so the progress bar stays shown and the image view stays
   * out of the container.
   */
  public void onLoadingFailed(String imageUri, View view, FailReason failReason) {}
  
  public void onLoadingStarted(String imageUri, View view)
  {
	  progressBar.setVisibility(View.VISIBLE);
  }
}
