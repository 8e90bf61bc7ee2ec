/*
 * Switches the friend screen's pager to the page index given at construction, so each tab view
 * gets its own instance.
 */
package com.syroto.hobbysocial;

import android.view.View;

public class MeFriendTabClickListener implements View.OnClickListener {
    private int tabIndex = 0;
    final ActivityMeFriend activity;
    public MeFriendTabClickListener(ActivityMeFriend activity, int i) {
        this.activity = activity;
        this.tabIndex = i;
    }

    public void onClick(View v) {
        activity.pager.setCurrentItem(tabIndex);
    }
};
