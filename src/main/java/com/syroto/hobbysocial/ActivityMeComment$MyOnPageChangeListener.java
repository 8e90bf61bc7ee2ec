/*
 * Moves the tab cursor of ActivityMeComment when the pager changes page, and updates the tab
 * colors. pageShift is computed once, in the constructor, from the activity's cursor values, so
 * initCursor must have run before this listener is built.
 */
package com.syroto.hobbysocial;

import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class ActivityMeComment$MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

    int pageShift;
    final ActivityMeComment activity;

    /**
     * With cursorX 0 and cursorWidth 540 (half of a 1080-px screen), pageShift is 540, so the
     * cursor slides between x 0 and x 540.
     */
    public ActivityMeComment$MyOnPageChangeListener(ActivityMeComment activity) {
        this.activity = activity;
        // 两个页面间的偏移量
        pageShift = activity.cursorX * 2 + activity.cursorWidth;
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
                if (activity.currentPage == 1) {
                    animation = new TranslateAnimation(pageShift, 0, 0, 0);
                }
                break;
            case 1:
                if (activity.currentPage == 0) {
                    animation = new TranslateAnimation(activity.cursorX, pageShift, 0, 0);
                }
                break;
        }
        // currentPage is updated only after the branches above have read the old page, and before
        // updateTabColors, which reads the new one.
        activity.currentPage = position;
        activity.updateTabColors();
        animation.setFillAfter(true);// true表示图片停在动画结束位置
        animation.setDuration(300);
        activity.cursor.startAnimation(animation);

    }
}
