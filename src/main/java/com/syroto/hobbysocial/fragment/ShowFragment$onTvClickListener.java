/*
 * Moves the owner's ViewPager when a tab label is clicked. text1 and text2 both select page 0,
 * because only one of them is visible at a time, and text3 selects page 1.
 */
package com.syroto.hobbysocial.fragment;

import android.view.View;

import com.syroto.hobbysocial.R;

public class ShowFragment$onTvClickListener
        implements View.OnClickListener {

    public void onClick(View v)
    {
        switch (v.getId()) {
            case R.id.text1:
                fragment.mViewPager.setCurrentItem(0);
                break;
            case R.id.text2:
                fragment.mViewPager.setCurrentItem(0);
                break;
            case R.id.text3:
                fragment.mViewPager.setCurrentItem(1);
                break;
        }

    }

    final ShowFragment fragment;

    public ShowFragment$onTvClickListener(ShowFragment f) {
        fragment = f;

    }
}
