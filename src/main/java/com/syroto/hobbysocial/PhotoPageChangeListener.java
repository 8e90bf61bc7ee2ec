/*
 * Updates the photo screen's header as the pager turns. The right button shows a 1-based position
 * over photoSum, so page 0 of 12 reads "1/12". The indicator shows formatDate applied to that
 * photo's url from ActivityMeAlbum.albums.
 */
package com.syroto.hobbysocial;

import android.support.v4.view.ViewPager;

class PhotoPageChangeListener implements ViewPager.OnPageChangeListener {

    final ActivityMePhotoDetail activity;

    PhotoPageChangeListener(ActivityMePhotoDetail activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {}

    @Override
    public void onPageSelected(int position) {
        activity.setRightButtonText(Integer.toString(position + 1) + "/" + activity.photoSum);
        activity.pageIndicator.setText(
            activity.formatDate(ActivityMeAlbum.albums.get(position).url));
    }

    @Override
    public void onPageScrollStateChanged(int state) {}
}
