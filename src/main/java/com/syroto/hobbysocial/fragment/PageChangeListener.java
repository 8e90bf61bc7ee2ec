/*
 * Keeps the fragment's current index in step with the pager and rewrites the activity's left title
 * as a one-based "position/total" counter; type "1" prefixes the interest name chosen in
 * showViews, other types a fixed label.
 */
package com.syroto.hobbysocial.fragment;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.syroto.hobbysocial.PhotoDetailActivity;

class PageChangeListener implements OnPageChangeListener {

	PhotoDetailFragment fragment;

	PageChangeListener(PhotoDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int index) {
		fragment.mCurrentIndex = index;
		if (fragment.mType.equals("1")) {
			((PhotoDetailActivity) fragment.mContext).updateLeftTitle(fragment.mPublishInterest+ "晒图   "
							+ Integer.toString(fragment.mCurrentIndex + 1)
							+ "/"
							+ Integer.toString(fragment.mMediaInfoList.size()));
			
		}else {
			((PhotoDetailActivity)fragment.mContext).updateLeftTitle("生活点滴   "+Integer.toString(fragment.mCurrentIndex+1)+"/"+Integer.toString(fragment.mMediaInfoList.size()));
		}
	}
}
