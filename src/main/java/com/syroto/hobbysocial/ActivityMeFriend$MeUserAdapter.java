/*
 * Supplies the pages of the friend screen's ViewPager. Each page index builds a new list fragment
 * and also stores it in a field of the owning activity, so the activity can later pass back-key
 * presses to the page on screen.
 */
package com.syroto.hobbysocial;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.syroto.hobbysocial.fragment.UserBlackListFragment;
import com.syroto.hobbysocial.fragment.UserFollowMeFragment;
import com.syroto.hobbysocial.fragment.UserFriendFragment;
import com.syroto.hobbysocial.fragment.UserToFollowFragment;

public class ActivityMeFriend$MeUserAdapter extends FragmentPagerAdapter {

	final ActivityMeFriend activity;
	
	public ActivityMeFriend$MeUserAdapter(ActivityMeFriend activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public Fragment getItem(int position) {
		// Positions 0 to 2 call newInstance with the same three arguments. Position 3 uses the
		// plain constructor. Any other position gets an empty Fragment rather than null.
		switch (position) {
		case 0:
			activity.friendFragment = UserFriendFragment.newInstance(0, "", 1);
			return activity.friendFragment;
		case 1:
			activity.toFollowFragment = 
				UserToFollowFragment.newInstance(0, "", 1);
			return activity.toFollowFragment;
		case 2:
			activity.followMeFragment =	UserFollowMeFragment.newInstance(0, "", 1);
			return activity.followMeFragment;
		case 3:
			activity.blackListFragment = new UserBlackListFragment();
			return activity.blackListFragment;
		default:
			return new Fragment();
		}
	}

	@Override
	public int getCount() {
		return 3;
	}
	
}
