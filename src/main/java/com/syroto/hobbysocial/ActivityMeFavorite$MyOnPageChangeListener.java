/*
 * Slides the favorites tab cursor between fixed stops and recolors the tab titles and counts when
 * the pager changes page. The stops are computed once, in the constructor, from the activity's
 * cursor values, so initCursor must run first. Page 0 sits at x 0, page 1 at firstStop and page 2
 * at secondStop.
 */
package com.syroto.hobbysocial;

import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class ActivityMeFavorite$MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
    int firstStop;
    int secondStop;
    final ActivityMeFavorite activity;

    public ActivityMeFavorite$MyOnPageChangeListener(ActivityMeFavorite activity) {
        this.activity = activity;
        // On a 1080-px screen, cursorWidth is 540, so firstStop is 540 and secondStop is 1080.
        this.firstStop = activity.cursorX * 2 + activity.cursorWidth;
        this.secondStop = this.firstStop * 2;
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

        // Each case animates from the stop of the page being left, read from currentPage before it
        // changes, to the stop of the new page.
        switch (position) {

            case 0:
                if (activity.currentPage == 1) {
                    animation = new TranslateAnimation(firstStop, 0, 0, 0);
                } else if (activity.currentPage == 2) {
                    animation = new TranslateAnimation(secondStop, 0, 0, 0);
                }
                break;

            case 1:
                if (activity.currentPage == 0) {
                    animation = new TranslateAnimation(activity.cursorX, firstStop, 0, 0);
                } else if (activity.currentPage == 2) {
                    animation = new TranslateAnimation(secondStop, firstStop, 0, 0);
                }
                break;
            case 2:
                if (activity.currentPage == 0) {
                    animation = new TranslateAnimation(activity.cursorX, secondStop, 0, 0);
                } else if (activity.currentPage == 1) {
                    animation = new TranslateAnimation(firstStop, secondStop, 0, 0);
                }
                break;
        }
        // currentPage is overwritten only after the switch, because its branches need the previous
        // page.
        activity.currentPage = position;
        animation.setFillAfter(true);// true表示图片停在动画结束位置
        animation.setDuration(300);
        activity.cursor.startAnimation(animation);

        // Page 0 shows the photo tab in colorTab01 and the comment tab in colorOrange1/colorTab03;
        // any other page swaps them. These resources differ from the ones updateTabColors uses for
        // the starting state.
        if (position == 0) {
            activity.photoTabTitle.setTextColor(activity.getResources().getColor(R.color.colorTab01));
            activity.photoCountView.setTextColor(activity.getResources().getColor(R.color.colorTab01));
            activity.commentTabTitle.setTextColor(activity.getResources().getColor(R.color.colorOrange1));
            activity.commentCountView.setTextColor(activity.getResources().getColor(R.color.colorTab03));
        } else {
            activity.photoTabTitle.setTextColor(activity.getResources().getColor(R.color.colorOrange1));
            activity.photoCountView.setTextColor(activity.getResources().getColor(R.color.colorTab03));
            activity.commentTabTitle.setTextColor(activity.getResources().getColor(R.color.colorTab01));
            activity.commentCountView.setTextColor(activity.getResources().getColor(R.color.colorTab01));
        }
    }
}
