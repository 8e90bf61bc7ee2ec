/*
 * Slides the tab cursor under the friend screen's tabs when the pager selects a page. The
 * constructor computes three horizontal positions from the activity's cursorOffset and
 * cursorWidth, so initCursor must already have set them when this listener is built, as initPager
 * does. On each selection it picks a slide from the x of the tab in the activity's currentTab to
 * the x of the new tab. It then records the new tab, recolours the labels and starts the 300 ms
 * animation.
 */
package com.syroto.hobbysocial;

import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class ActivityMeFriend$MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
	
	final ActivityMeFriend friend;
	int tabOffset1;
	int tabOffset2;
	int tabOffset3;
	
	public ActivityMeFriend$MyOnPageChangeListener(ActivityMeFriend friend) {
		super();
		
		this.friend = friend;
		// Tab n starts n times this offset; with offset 0 and width 270 the offsets are 270, 540
		// and 810.
		tabOffset1 = friend.cursorOffset * 2 + friend.cursorWidth;
		tabOffset2 = tabOffset1 * 2;
		tabOffset3 = tabOffset1 * 3;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		Animation animation = null;
		switch (position) {
		case 0:
			if (friend.currentTab == 1) {
				// Each case runs from the x of the tab being left to the x of the new one. For
				// example, going from tab 2 to tab 0 with width 270 slides the cursor from 540 to
				// 0.
				animation = new TranslateAnimation(tabOffset1, 0, 0, 0);
			} else if (friend.currentTab == 2) {
				animation = new TranslateAnimation(tabOffset2, 0, 0, 0);
			} else if (friend.currentTab == 3) {
				animation = new TranslateAnimation(tabOffset3, 0, 0, 0);
			}
			break;
		case 1:
			if (friend.currentTab == 0) {
				// Leaving tab 0 starts from cursorOffset, the cursor's resting x set in
				// initCursor.
				animation = new TranslateAnimation(friend.cursorOffset, tabOffset1, 0, 0);
			} else if (friend.currentTab == 2) {
				animation = new TranslateAnimation(tabOffset2, tabOffset1, 0, 0);
			} else if (friend.currentTab == 3) {
				animation = new TranslateAnimation(tabOffset3, tabOffset1, 0, 0);
			}
			break;
		case 2:
			if (friend.currentTab == 0) {
				animation = new TranslateAnimation(friend.cursorOffset, tabOffset2, 0, 0);
			} else if (friend.currentTab == 1) {
				animation = new TranslateAnimation(tabOffset1, tabOffset2, 0, 0);
			} else if (friend.currentTab == 3) {
				animation = new TranslateAnimation(tabOffset3, tabOffset2, 0, 0);
			}
			break;
		case 3:
			if (friend.currentTab == 0) {
				animation = new TranslateAnimation(friend.cursorOffset, tabOffset3, 0, 0);
			} else if (friend.currentTab == 1) {
				animation = new TranslateAnimation(tabOffset1, tabOffset3, 0, 0);
			} else if (friend.currentTab == 2) {
				animation = new TranslateAnimation(tabOffset2, tabOffset3, 0, 0);
			}
			break;
		}
		
		// currentTab must change before updateTabColors, which reads it to choose the highlighted
		// tab. It is also the start point for the next selection.
		friend.currentTab = position;
		friend.updateTabColors();

		// TranslateAnimation moves only the drawing, so fill-after keeps the cursor at the end x.
		// Without it, the cursor would jump back to its laid-out place when the animation ends.
		animation.setFillAfter(true);
		animation.setDuration(300);
		friend.cursor.startAnimation(animation);
	}
	
}
