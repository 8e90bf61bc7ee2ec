/*
 * Moves the tab cursor of ActivityUserShowPhoto when the pager selects a page, and recolours the
 * two tab labels. It reads and writes the activity's currentTab, cursorOffset and cursorImage
 * directly. The x offsets of tabs 1 and 2 are computed once in the constructor, so the activity's
 * cursor fields must be set before this listener is created.
 */
package com.syroto.hobbysocial;

import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class ActivityUserShowPhoto$MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int position) {
		// The animation runs from the x of the previous tab (currentTab) to the x of the newly
		// selected position.
		Animation animation = null;
		switch (position) {
		case 0:
			if (activity.currentTab == 1) {
				animation = new TranslateAnimation(offset2, 0, 0, 0);
			} else if (activity.currentTab == 2) {
				animation = new TranslateAnimation(offset3, 0, 0, 0);
			}
			break;
		case 1:
			if (activity.currentTab == 0) {
				animation = new TranslateAnimation(activity.cursorOffset, offset2, 0, 0);
			} else if (activity.currentTab == 2) {
				animation = new TranslateAnimation(offset3, offset2, 0, 0);
			}
			break;
		case 2:
			if (activity.currentTab == 0) {
				animation = new TranslateAnimation(activity.cursorOffset, offset3, 0, 0);
			} else if (activity.currentTab == 1) {
				animation = new TranslateAnimation(offset2, offset3, 0, 0);
			}
			break;
		}
		// Updated here so that the next selection animates from this tab.
		activity.currentTab = position;
		// Keeps the cursor at its end position once the 300 ms slide finishes.
		animation.setFillAfter(true);
		animation.setDuration(300);
		activity.cursorImage.startAnimation(animation);
		
		// Page 0 shows both labels in the theme colour; any other page greys them.
		if (position == 0) {
			activity.tabOneText.setTextColor(activity.getResources().getColor(R.color.basic_theme_color));
			activity.tabTwoText.setTextColor(activity.getResources().getColor(R.color.basic_theme_color));
		} else {
			activity.tabOneText.setTextColor(activity.getResources().getColor(R.color.basic_grey_three));
			activity.tabTwoText.setTextColor(activity.getResources().getColor(R.color.basic_grey_three));
		}
	}

	ActivityUserShowPhoto activity;
	int offset2;
	int offset3;
	
	/**
	 * With cursorOffset 0 and cursorWidth 540 (half of a 1080 px screen), offset2 = 0*2+540 = 540
	 * and offset3 = 1080.
	 */
	public ActivityUserShowPhoto$MyOnPageChangeListener(ActivityUserShowPhoto act) {
		activity = act;
		offset2 = activity.cursorOffset * 2 + activity.cursorWidth;
		offset3 = offset2 * 2;
	}

}
