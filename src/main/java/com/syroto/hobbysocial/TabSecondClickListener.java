/*
 * Click handler for a list tab. It greys the labels of all stats tabs and both all-photos count
 * labels, then highlights the tapped view's own labels. It reloads the list from page 0 with since
 * id "0", the cookie flag off and the interest flag on.
 */
package com.syroto.hobbysocial;

import android.view.View;
import android.widget.TextView;

class TabSecondClickListener implements View.OnClickListener {
    final ActivityUserShowPhoto activity;

    TabSecondClickListener(ActivityUserShowPhoto activity) {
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
        // Of the tab handlers here, only this one turns withInterests on; TabSelectClickListener
        // turns withCookie on instead.
        activity.sinceId = "0";
        activity.pageIndex = 0;
        activity.withCookie = false;
        activity.withInterests = true;
        // reset clears the current rows so the new mode's results replace them.
        activity.listAdapter.reset();
        activity.listAdapter.load(false, false);
    }
}
