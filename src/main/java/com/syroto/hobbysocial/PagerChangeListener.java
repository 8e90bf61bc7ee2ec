/*
 * Page-change callback that stores the selected pager position in a field of the
 * ActivityPublishGalleryView it holds; the scroll progress and scroll-state callbacks are ignored.
 */
package com.syroto.hobbysocial;

import android.support.v4.view.ViewPager;

/** Keeps currentIndex of ActivityPublishGalleryView on the page shown. */
class PagerChangeListener implements ViewPager.OnPageChangeListener {
    final ActivityPublishGalleryView activity;

    PagerChangeListener(ActivityPublishGalleryView activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The position is zero-based and matches the pager adapter's item index.
        activity.currentIndex = position;
    }
}
