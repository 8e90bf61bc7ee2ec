/*
 * Pager adapter with a single page. Position 0 creates a MyShowPhotoFragment and also stores it in
 * the owning activity's lifeFragment field, so the activity can reach it.
 */
package com.syroto.hobbysocial;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.syroto.hobbysocial.fragment.MyShowPhotoFragment;

public class ActivityMeShowPhoto$MeShowPhotoAdapter extends FragmentPagerAdapter {

	final ActivityMeShowPhoto activity;

	public ActivityMeShowPhoto$MeShowPhotoAdapter(
			ActivityMeShowPhoto photoActivity,
			FragmentManager fragmentManager) {
		super(fragmentManager);
		this.activity = photoActivity;
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment = null;
		switch (position) {
		case 0:
			fragment = activity.lifeFragment = MyShowPhotoFragment
					.newInstance();
			break;
		default:
			// Not reached while getCount returns 1; any other position would get an empty
			// Fragment.
			fragment = new Fragment();
			break;
		}
		return fragment;
	}

	@Override
	public int getCount() {
		return 1;
	}

}
