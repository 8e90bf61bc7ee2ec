/*
 * Switches the favorite screen's view pager to the page index given at construction, so each tab
 * view gets its own instance.
 */
package com.syroto.hobbysocial;

import android.view.View;

public class MeFavoriteTabClickListener implements View.OnClickListener {
    final ActivityMeFavorite activity;

    private int tabIndex = 0;

    public MeFavoriteTabClickListener(ActivityMeFavorite activity, int i) {
        this.activity = activity;
        this.tabIndex = i;
    }

    public void onClick(View v) {
        activity.viewPager.setCurrentItem(tabIndex);
    }
};
