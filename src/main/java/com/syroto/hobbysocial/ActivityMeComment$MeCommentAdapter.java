/*
 * Supplies the single page of the comment ViewPager: position 0 creates a new MyCommentFragment
 * and stores it in the activity's commentFragment field so the activity can reach it, and any
 * other position gets a blank Fragment.
 */
package com.syroto.hobbysocial;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.syroto.hobbysocial.fragment.MyCommentFragment;

public class ActivityMeComment$MeCommentAdapter extends FragmentPagerAdapter {

    final ActivityMeComment activity;

    public ActivityMeComment$MeCommentAdapter(ActivityMeComment activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // With a count of 1 the pager only ever asks for position 0.
        return 1;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        switch (position) {
            case 0:
                activity.commentFragment = MyCommentFragment.newInstance();
                fragment = activity.commentFragment;
                break;
            default:
                fragment = new Fragment();
                break;
        }
        return fragment;
    }
}
