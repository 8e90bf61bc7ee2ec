/*
 * Slides the cursor under the selected tab and recolors the tab labels when the ShowFragment pager
 * changes page. The slide distances are fixed in the constructor from the owner's offset and bmpW,
 * so the listener must be created after those are set. The owner's currIndex records which page
 * the cursor is under. Each selection compares the new page against it to pick the slide
 * direction, then stores the new position.
 */
package com.syroto.hobbysocial.fragment;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.syroto.hobbysocial.MainActivity;
import com.syroto.hobbysocial.R;
import com.syroto.hobbysocial.util.LogUtil;

class ShowPageChangeListener implements OnPageChangeListener {
    int one;
    int two;
    final ShowFragment fragment;
    final int shift;

    public void onPageScrollStateChanged(int state) {
    }

    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
    }

    ShowPageChangeListener(ShowFragment showfragment, int i) {
        fragment = showfragment;
        shift = i;
        // Distance from the first tab to the second. For example, offset 0 and bmpW 540 give one =
        // 540 and two = 1080.
        one = fragment.offset * 2 + fragment.bmpW;
        two = one * 2;
    }

    public void onPageSelected(int position) {
        TextView textview;
        Animation animation;
        // The first tab is t1 or t2, whichever one initTextView left visible.
        if (MainActivity.loggedIn)
            textview = fragment.t1;
        else
            textview = fragment.t2;
        animation = null;
        switch (position) {
            case 0:
                try {
                    textview.setTextColor(
                            fragment.getResources().getColor(R.color.green));
                    if (fragment.currIndex == 1) {
                        fragment.t3.setTextColor(
                                fragment.getResources().getColor(R.color.black));
                        // Slides the cursor from x = one back to x = 0, with both ends moved left
                        // by shift.
                        animation = new TranslateAnimation(one - shift,
                                0 - shift, 0.0F, 0.0F);
                    }
                    fragment.currIndex = position;
                    // Fill-after keeps the cursor at its end position when the animation finishes
                    // instead of letting it snap back.
                    animation.setFillAfter(true);
                    animation.setDuration(100);
                    fragment.cursor.startAnimation(animation);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    LogUtil.d("[position] : " + position);
                }
                break;
            case 1:
                try {
                    fragment.t3.setTextColor(
                            fragment.getResources().getColor(R.color.green));
                    if (fragment.currIndex == 0) {
                        textview.setTextColor(
                                fragment.getResources().getColor(R.color.black));
                        // Slides from the first tab's offset to one. With offset 0 and bmpW 540,
                        // that is 0 to 540 pixels over 300 ms.
                        animation = new TranslateAnimation(fragment.offset - shift,
                                one - shift, 0.0F, 0.0F);

                    }
                    fragment.currIndex = position;
                    animation.setFillAfter(true);
                    animation.setDuration(300);
                    fragment.cursor.startAnimation(animation);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    LogUtil.d("[position] : " + position);
                }
                break;
        }
    }
}
