/*
 * Moves the tab cursor and recolours the two tabs when the pager selects a page. The offsets are
 * fixed in the constructor from the activity's initialOffset and imageWidth, so the listener must
 * be built after initCursor has sized the cursor to half the screen width. Each selection animates
 * from the slot of the previous currentPage to the slot of the new page, then records the new page
 * in the activity.
 */
package com.syroto.hobbysocial;

import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class ActivityMeShowPhoto$MyOnPageChangeListener implements
		ViewPager.OnPageChangeListener {

	final ActivityMeShowPhoto activity;

	int doublePageOffset;
	int pageOffset;

	public ActivityMeShowPhoto$MyOnPageChangeListener(
			ActivityMeShowPhoto activity) {
		this.activity = activity;
		// Distance from one tab slot to the next. For example, initialOffset 0 on a 1080-pixel
		// screen gives imageWidth 540, so pageOffset is 540 and doublePageOffset is 1080.
		pageOffset = activity.initialOffset * 2 + activity.imageWidth;
		doublePageOffset = pageOffset * 2;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		Animation animationSubstractive = null;
		switch (position) {
		case 0:
			if (activity.currentPage == 1) {
				animationSubstractive = new TranslateAnimation(pageOffset, 0,
						0, 0);
			} else if (activity.currentPage == 2) {
				animationSubstractive = new TranslateAnimation(doublePageOffset,
						0, 0, 0);
			}
			break;
		case 1:
			if (activity.currentPage == 0) {
				animationSubstractive = new TranslateAnimation(
						activity.initialOffset, pageOffset, 0, 0);
			} else if (activity.currentPage == 2) {
				animationSubstractive = new TranslateAnimation(doublePageOffset,
						pageOffset, 0, 0);
			}
			break;
		case 2:
			if (activity.currentPage == 0) {
				animationSubstractive = new TranslateAnimation(
						activity.initialOffset, doublePageOffset, 0, 0);
			} else if (activity.currentPage == 1) {
				animationSubstractive = new TranslateAnimation(pageOffset,
						doublePageOffset, 0, 0);
			}
			break;
		}

		// Updated before the animation starts, so the next selection computes its start position
		// from this page.
		activity.currentPage = position;
		// Fill-after keeps the cursor at its end position instead of snapping back when the 300 ms
		// animation finishes.
		animationSubstractive.setFillAfter(true);
		animationSubstractive.setDuration(300);
		activity.cursorImage.startAnimation(animationSubstractive);

		// Page 0 highlights the first tab in the link colour; any other page highlights the second
		// tab.
		if (position == 0) {
			activity.firstTabTitle.setTextColor(activity.getResources()
					.getColor(R.color.linkColor));
			activity.firstTabValue.setTextColor(activity.getResources()
					.getColor(R.color.linkColor));
			activity.secondTabTitle.setTextColor(activity.getResources()
					.getColor(R.color.inputTextColor));
			activity.secondTabValue.setTextColor(activity.getResources()
					.getColor(R.color.color_9));
		} else {
			activity.firstTabTitle.setTextColor(activity.getResources()
					.getColor(R.color.inputTextColor));
			activity.firstTabValue.setTextColor(activity.getResources()
					.getColor(R.color.color_9));
			activity.secondTabTitle.setTextColor(activity.getResources()
					.getColor(R.color.linkColor));
			activity.secondTabValue.setTextColor(activity.getResources()
					.getColor(R.color.linkColor));
		}
	}

}
