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

/**
 * One page per URL. Each page is keyed by its own root view.
 */
class PhotoPagerAdapter
  extends PagerAdapter
{
  public PhotoPagerAdapter(PhotoBrowseActivity activity, Context paramContext, List<String> paramList)
  {
	  this.activity = activity;
    this.context = paramContext;
    this.imageUrls = paramList;
  }
  
  final PhotoBrowseActivity activity;
  private Context context;
  private List<String> imageUrls;
  
  public void destroyItem(ViewGroup paramViewGroup, int paramInt, Object paramObject)
  {
    paramViewGroup.removeView((View)paramObject);
  }
  
  public int getCount()
  {
    // A null list gives zero pages.
    if (this.imageUrls != null) {
      return this.imageUrls.size();
    }
    return 0;
  }
  
  public Object instantiateItem(ViewGroup paramViewGroup, int paramInt)
  {
    // Only the root view is added to the container and returned. isViewFromObject's identity check
    // and destroyItem's cast both depend on that.
    View localView = LayoutInflater.from(this.context).inflate(R.layout.fragment_photo_detail_imageview, null);
    RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    localLayoutParams.addRule(13);
    localView.setLayoutParams(localLayoutParams);
    ViewGroup localViewGroup = (ViewGroup)localView.findViewById(R.id.photo_detail_container);
    ProgressBar localProgressBar = (ProgressBar)localView.findViewById(R.id.pb_photo_detail_loading);
    // A new image view is made for each page and is not attached yet. PhotoImageLoadingListener2
    // adds it once loading completes, so only the progress bar shows until then.
    GestureImageView localGestureImageView = new GestureImageView(this.context);
    localGestureImageView.setBackgroundColor(Color.BLACK);
    localGestureImageView.setLayoutParams(new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    localGestureImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    // Memory and disk caching let a page that was scrolled away reload without downloading again.
    DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.img_loading)
			  .showImageOnFail(R.drawable.img_load_failed).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.ARGB_8888)
			  .build();
    // paramInt must be below getCount, or get throws.
    ImageLoader.getInstance().displayImage(this.imageUrls.get(paramInt), localGestureImageView, displayImageOptions, new PhotoImageLoadingListener2(
      this, localProgressBar, localViewGroup, localGestureImageView));
    paramViewGroup.addView(localView);
    return localView;
  }
  
  public boolean isViewFromObject(View paramView, Object paramObject)
  {
    return paramView == paramObject;
  }
}
