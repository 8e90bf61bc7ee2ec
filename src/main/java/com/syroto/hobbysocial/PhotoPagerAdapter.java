/*
 * Pages through a list of photo URLs, one full-screen zoomable image per page. instantiateItem
 * inflates a page, starts an async image load and returns the page root. That root is also the key
 * that isViewFromObject compares and destroyItem removes. PhotoImageLoadingListener2 attaches the
 * GestureImageView only when loading completes.
 */
package com.syroto.hobbysocial;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.polites.android.GestureImageView;

import java.util.List;

class PhotoPagerAdapter
  extends PagerAdapter
{
  public PhotoPagerAdapter(PhotoBrowseActivity activity, Context context, List<String> photoUrls)
  {
	  this.activity = activity;
    this.context = context;
    this.imageUrls = photoUrls;
  }
  
  final PhotoBrowseActivity activity;
  private Context context;
  private List<String> imageUrls;
  
  public void destroyItem(ViewGroup container, int position, Object object)
  {
    container.removeView((View)object);
  }
  
  public int getCount()
  {
    // A null URL list counts as zero pages.
    if (this.imageUrls != null) {
      return this.imageUrls.size();
    }
    return 0;
  }
  
  public Object instantiateItem(ViewGroup container, int position)
  {
    // Inflated with no parent, so the root's XML layout params are not applied; the centered
    // MATCH_PARENT params below set them.
    View rootView = LayoutInflater.from(this.context).inflate(R.layout.fragment_photo_detail_imageview, null);
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    rootView.setLayoutParams(layoutParams);
    ViewGroup photoContainer = (ViewGroup)rootView.findViewById(R.id.photo_detail_container);
    ProgressBar progressBar = (ProgressBar)rootView.findViewById(R.id.pb_photo_detail_loading);
    // A new image view is made for each page, and it stays outside the container until the load
    // listener adds it.
    GestureImageView imageView = new GestureImageView(this.context);
    imageView.setBackgroundColor(Color.BLACK);
    imageView.setLayoutParams(new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    // Memory and disk caching let a page rebuilt after paging away reuse the image instead of
    // fetching it again; ARGB_8888 uses 4 bytes per pixel.
    DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.img_loading)
			  .showImageOnFail(R.drawable.img_load_failed).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.ARGB_8888)
			  .build();
    // position must be below getCount, or get throws.
    ImageLoader.getInstance().displayImage(this.imageUrls.get(position), imageView, displayImageOptions, new PhotoImageLoadingListener2(
      this, progressBar, photoContainer, imageView));
    // The page is added before the image arrives, so the progress bar shows meanwhile.
    container.addView(rootView);
    return rootView;
  }
  
  public boolean isViewFromObject(View view, Object object)
  {
    return view == object;
  }
}
