/*
 * Click handler for a list tab. It greys the labels of all stats tabs and both all-photos count
 * labels, then highlights the tapped view's labels. It reloads from page 0 with since id "0", the
 * cookie flag on and the interest flag off.
 */
package com.syroto.hobbysocial;

import android.view.View;
import android.widget.TextView;

class TabSelectClickListener implements View.OnClickListener {
    final ActivityUserShowPhoto activity;

    TabSelectClickListener(ActivityUserShowPhoto activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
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
        activity.addCountText.setTextColor(activity.getResources().getColor(
                R.color.color_f4f4f4));
        activity.addCountText2.setTextColor(activity.getResources().getColor(
                R.color.color_f4f4f4));
        ((TextView) v.findViewById(R.id.tv_all))
                .setTextColor(activity.getResources().getColor(
                        R.color.cllor_FEC000));
        ((TextView) v.findViewById(R.id.tv_all2))
                .setTextColor(activity.getResources().getColor(
                        R.color.cllor_FEC000));
        activity.pageIndex = 0;
        activity.sinceId = "0";
        // The cookie flag is the only setting that separates this reload from the all-photos tab;
        // the interest flag stays off.
        activity.withCookie = true;
        activity.withInterests = false;
        activity.listAdapter.reset();
        activity.listAdapter.load(false, false);
    }
}
