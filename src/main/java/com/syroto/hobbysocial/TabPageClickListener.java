/*
 * Click handler that moves the activity's pager to the page index given at construction.
 */
package com.syroto.hobbysocial;

import android.view.View;

public class TabPageClickListener implements View.OnClickListener {
    /**
     * Overwritten by the constructor argument, so the 0 here is never used.
     */
    private int pageIndex = 0;
    final ActivityUserShowPhoto activity;

    public TabPageClickListener(ActivityUserShowPhoto activity, int i) {
        this.activity = activity;
        pageIndex = i;
    }

    @Override
    public void onClick(View v) {
        activity.viewPager.setCurrentItem(pageIndex);
    }
}
