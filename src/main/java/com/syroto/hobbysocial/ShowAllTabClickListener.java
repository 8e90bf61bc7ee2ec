/*
 * Click handler for the all-photos tab. It highlights both all-photos count labels and greys every
 * interest tab's two labels. It then reloads the list from a cleared adapter with page 0, since id
 * "0", and the cookie and interest flags off.
 */
package com.syroto.hobbysocial;

import android.view.View;
import android.widget.TextView;

class ShowAllTabClickListener implements View.OnClickListener {
    final ActivityUserShowPhoto activity;

    ShowAllTabClickListener(ActivityUserShowPhoto activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.addCountText.setTextColor(activity.getResources().getColor(
                R.color.cllor_FEC000));
        activity.addCountText2.setTextColor(activity.getResources()
                .getColor(R.color.cllor_FEC000));
        for (int i = 0; i < activity.statsContainer.getChildCount(); i++) {
            ((TextView) activity.statsContainer.getChildAt(i).findViewById(
                    R.id.tv_all))
                    .setTextColor(activity.getResources().getColor(
                            R.color.color_f4f4f4));
            ((TextView) activity.statsContainer.getChildAt(i).findViewById(
                    R.id.tv_all2))
                    .setTextColor(activity.getResources().getColor(
                            R.color.color_f4f4f4));
        }
        // A since id of "0" drops any interest filter set by an interest tab tap. Both flags off
        // makes this the unfiltered variant of the tab reloads.
        activity.pageIndex = 0;
        activity.sinceId = "0";
        activity.withCookie = false;
        activity.withInterests = false;
        activity.listAdapter.reset();
        activity.listAdapter.load(false, false);
    }
}
