/*
 * Hosts a two-page ViewPager with tab labels above it and a sliding cursor image beneath them.
 * onCreateView inflates the layout and then calls initImageView, initTextView and initViewPager in
 * that order. The order matters because ShowPageChangeListener's constructor reads the cursor
 * offset and width that initImageView sets. The tab click listener, the page adapter and the page
 * listener all reach back into this fragment's package-visible fields: cursor, t1 to t3, currIndex
 * and the page fragments. onResume and onPause mark the start and end of the page for StatService.
 */
package com.syroto.hobbysocial.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.syroto.hobbysocial.MainActivity;
import com.syroto.hobbysocial.R;
import com.syroto.hobbysocial.util.FontUtil;

/**
 * 兴趣片段
 */
public class ShowFragment extends Fragment implements AdapterView.OnItemClickListener {

    private View mView;
    private Context mContext;
    private int bmpH;
    ImageView cursor;
    /**
     * Starts as the arrow bitmap's decoded width, then initImageView replaces it with half the
     * screen width, which is the distance the cursor travels between the two tabs.
     */
    int bmpW;
    /**
     * Left position of the cursor under the first tab; initImageView sets it to 0.
     */
    int offset = 0;
    /**
     * Page the cursor currently sits under, 0 or 1. ShowPageChangeListener reads it to choose the
     * slide direction and then updates it.
     */
    int currIndex = 0;
    ViewPager mViewPager;
    private ShowFragment$ShowViewPagerAdapter mShowViewPagerAdapter;
    ShowMyHobbyFragment mMyHobbyFragment;
    ShowAllHobbyFragment mHobbyFragment;
    ShowEssenceFragment mEssenceFragment;
    TextView t1, t2, t3;
    private ShowFragment$onTvClickListener mTabClickListener;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.show_fragment_layout, container, false);
        mContext = getActivity();
        // Fonts are applied to the whole inflated view tree before the individual views are looked
        // up.
        FontUtil.changeFonts((ViewGroup) mView);
        initImageView();
        initTextView();
        initViewPager(inflater, container);
        return mView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (mViewPager.getCurrentItem()) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume under the same page name, so StatService can time
        // each visit.
        StatService.onPageEnd(mContext, "ShowFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(mContext, "ShowFragment");
    }

    private void initImageView() {
        cursor = (ImageView) mView.findViewById(R.id.cursor);
        DisplayMetrics dm = new DisplayMetrics();
        ((MainActivity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenW = dm.widthPixels;
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.arrow_down, options);
        bmpH = options.outHeight;
        bmpW = options.outWidth;
        Matrix matrix = new Matrix();
        // Scales the arrow horizontally so it spans one tab, which is half the screen, and leaves
        // the height unchanged. For example, a 1080-pixel screen and a 60-pixel arrow give a
        // factor of 540 / 60 = 9.0.
        matrix.postScale(screenW / 2.0F / bmpW, (float) 1);
        Bitmap newbmp = Bitmap.createBitmap(bmp,
                0,
                0,
                bmpW,
                bmpH,
                matrix,
                true);
        cursor.setImageBitmap(newbmp);
        // From here on, bmpW holds the scaled cursor width, for example 540 on a 1080-pixel
        // screen, not the bitmap's own width.
        bmpW = screenW / 2;
        offset = 0;
        Matrix matrix1 = new Matrix();
        currIndex = 0;
        // Places the cursor at offset, under the first tab, to match page 0.
        matrix1.postTranslate(offset, 0);
        cursor.setImageMatrix(matrix1);
    }

    private void initTextView() {
        t1 = (TextView) mView.findViewById(R.id.text1);
        t2 = (TextView) mView.findViewById(R.id.text2);
        t3 = (TextView) mView.findViewById(R.id.text3);
        // MainActivity.loggedIn decides whether t1 or t2 acts as the first tab. The other one is hidden.
        if (MainActivity.loggedIn) {
            t1.setVisibility(View.VISIBLE);
            t2.setVisibility(View.GONE);
        } else {
            t1.setVisibility(View.GONE);
            t2.setVisibility(View.VISIBLE);
        }
        mTabClickListener = new ShowFragment$onTvClickListener(this);
        t1.setOnClickListener(mTabClickListener);
        t2.setOnClickListener(mTabClickListener);
        t3.setOnClickListener(mTabClickListener);
        // The visible first tab starts in green and t3 in black, because initViewPager selects
        // page 0.
        if (MainActivity.loggedIn) {
            t1.setTextColor(getResources().getColor(R.color.green));
            t2.setTextColor(getResources().getColor(R.color.black));
            t3.setTextColor(getResources().getColor(R.color.black));
        } else {
            t1.setTextColor(getResources().getColor(R.color.black));
            t2.setTextColor(getResources().getColor(R.color.green));
            t3.setTextColor(getResources().getColor(R.color.black));
        }
    }

    private void initViewPager(LayoutInflater inflater, ViewGroup container) {
        mViewPager = (ViewPager) mView.findViewById(R.id.vPager);
        // Uses the child fragment manager because the pages are nested inside this fragment.
        mShowViewPagerAdapter = new ShowFragment$ShowViewPagerAdapter(this,
                getChildFragmentManager());
        mViewPager.setAdapter(mShowViewPagerAdapter);
        // Created after initImageView so the listener's constructor sees the final offset and
        // bmpW. A shift of 0 leaves the animation coordinates unchanged.
        mViewPager.setOnPageChangeListener(new ShowPageChangeListener(this, 0));
        mViewPager.setCurrentItem(0);
    }
}
