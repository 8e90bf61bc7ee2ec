/*
 * Click handler for one interest tab in the stats strip. It greys the two labels of every tab and
 * both all-photos count labels, then highlights the tapped tab. Next it reads the interest id
 * stored in that tab and restarts the user's photo list from a cleared adapter with that id as the
 * filter.
 */
package com.syroto.hobbysocial;

import android.view.View;
import android.widget.TextView;

class InterestTabClickListener implements View.OnClickListener {
    final ActivityUserShowPhoto activity;

    InterestTabClickListener(ActivityUserShowPhoto activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Each child of statsContainer needs tv_all and tv_all2 TextViews, because the casts and
        // calls below run on every child.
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
        // The since id is the interest id that showPicStats wrote into the tapped view.
        TextView sinceText = (TextView) v
                .findViewById(R.id.text_show_photos_stats_pictures_sort);
        activity.sinceId = sinceText.getText().toString();
        // The other tab handlers reset pageIndex to 0; this one starts at 1. The cookie and
        // interest flags are both turned off.
        activity.pageIndex = 1;
        activity.withCookie = false;
        activity.withInterests = false;
        // reset drops the previous tab's rows before the new load, so the filtered results don't
        // mix with the old ones.
        activity.listAdapter.reset();
        activity.listAdapter.load(false, false);
    }
}
