/*
 * Supplies the two pages of the ShowFragment pager: page 0 is a ShowMyHobbyFragment or a
 * ShowEssenceFragment, chosen by MainActivity.loggedIn, and page 1 is
 * ShowAllHobbyFragment.newInstance(2). Each page it creates is also stored in the owner's matching
 * field, so ShowFragment can reach it.
 */
package com.syroto.hobbysocial.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentManager;

import com.syroto.hobbysocial.MainActivity;

public class ShowFragment$ShowViewPagerAdapter extends FragmentPagerAdapter
{

	/**
	 * Owner whose page-fragment fields receive each fragment that getItem creates.
	 */
	final ShowFragment showFragment;

	public ShowFragment$ShowViewPagerAdapter(ShowFragment owner, FragmentManager fragmentmanager)
	{
		super(fragmentmanager);
		showFragment = owner;
	}

	public Fragment getItem(int position)
	{
		Fragment fragment;
		switch (position) {
		// Positions other than 0 and 1 get a blank Fragment, but since getCount returns 2 the
		// pager asks only for 0 and 1.
		default:
			fragment = new Fragment();
			break;
		case 0:
			// Page 0's fragment follows MainActivity.loggedIn, matching which first tab is visible.
			if (MainActivity.loggedIn) {
				showFragment.mMyHobbyFragment = new ShowMyHobbyFragment();
				fragment = showFragment.mMyHobbyFragment;
			} else {
				showFragment.mEssenceFragment = new ShowEssenceFragment();
				fragment = showFragment.mEssenceFragment;
			}
			break;
		case 1:
			showFragment.mHobbyFragment = ShowAllHobbyFragment.newInstance(2);
			fragment = showFragment.mHobbyFragment;
			break;
		}
		return fragment;
	}

	public int getCount()
	{
		return 2;
	}
}
