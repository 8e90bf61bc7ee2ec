/*
 * Keeps PhotoBrowseActivity's currentPosition and title in step with the selected page.
 */
package com.syroto.hobbysocial;

import android.support.v4.view.ViewPager;

class PhotoPageChangeListener2
  implements ViewPager.OnPageChangeListener
{
  PhotoPageChangeListener2(PhotoBrowseActivity activity)
  {
	  this.activity = activity;
  }
  
  final PhotoBrowseActivity activity;
  
  public void onPageScrollStateChanged(int state) {}
  
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
  
  public void onPageSelected(int position)
  {
	  activity.currentPosition = position;
	  // Position is zero-based, so page 0 of 5 photos shows interests followed by "晒图   1/5".
	  activity.setTitleLeftText(activity.interests + "晒图   " + Integer.toString(activity.currentPosition + 1) + "/" + activity.photoCount);
  }
}
