/*
 * Pages over a replaceable list of views, caching its size in viewCount so getCount matches the
 * last list passed to the constructor or setViews. Returning POSITION_NONE for every item makes
 * notifyDataSetChanged rebuild all pages, so a swapped list is shown.
 */
package com.syroto.hobbysocial.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class PublishPictureViewAdapter extends PagerAdapter {

    private List<View> views;
    private int viewCount;

    public PublishPictureViewAdapter(List<View> views) {
        this.views = views;
        viewCount = views == null ? 0 : views.size();
    }

    public void setViews(List<View> views) {
        this.views = views;
        viewCount = views == null ? 0 : views.size();
    }

    @Override
    public int getCount() {
        return viewCount;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ((ViewPager) container).addView(views.get(position % viewCount));
        return views.get(position % viewCount);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Skips the modulo when the list is null or empty, avoiding a division by zero.
        if (viewCount != 0) {
            ((ViewPager) container).removeView(views.get(position % viewCount));
        }
    }

}
