/*
 * Supplies the two pages of the favorites pager. Position 0 creates a MyFavPhotoFragment and
 * stores it in the activity's photoFragment field, and position 1 creates a MyFavCommentFragment
 * and stores it in commentFragment. Each field therefore holds the last instance getItem created.
 */
package com.syroto.hobbysocial;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.syroto.hobbysocial.fragment.MyFavCommentFragment;
import com.syroto.hobbysocial.fragment.MyFavPhotoFragment;

public class ActivityMeFavorite$MeShowPhotoAdapter extends FragmentPagerAdapter {

    final ActivityMeFavorite activity;

    public ActivityMeFavorite$MeShowPhotoAdapter(ActivityMeFavorite activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // With a count of 2 the pager only asks for positions 0 and 1, so it never reaches the
        // default branch.
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        switch (position) {
            case 0:
                activity.photoFragment =  MyFavPhotoFragment.newInstance();
                fragment = activity.photoFragment;
                break;
            case 1:
                activity.commentFragment = MyFavCommentFragment.newInstance();
                fragment = activity.commentFragment;
                break;

            default:
                fragment = new Fragment();
                break;
        }
        return fragment;
    }
}
