/*
 * Shows the user lists for one hobby as a tabbed pager with three tab labels and a sliding
 * indicator image under them. onCreate reads the hobby id and name from the arguments, then
 * onCreateView inflates the layout and runs the image, label and pager setup in that order. The
 * pager's adapter reports one page, a UserStrangerFragment for the hobby. Tab clicks move the
 * pager, and page selection recolours the labels and slides the indicator between screen thirds.
 * onResume and onPause mark the page's start and end with Baidu StatService under one fixed page
 * name.
 */
package com.syroto.hobbysocial.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.syroto.hobbysocial.HobbyActivity;
import com.syroto.hobbysocial.R;
import com.syroto.hobbysocial.util.FontUtil;
import com.syroto.hobbysocial.util.LogUtil;

public class HobbyFriendFragment extends Fragment implements AdapterView.OnItemClickListener {
    ViewPager mViewPager;
    ImageView cursor;

    TextView tab1;
    TextView tab2;
    TextView tab3;
    int offset = 0;//滚动条起始偏移量
    int currIndex = 0;// 页卡编号
    int bmpW;// 动画图片宽度
    /**
     * Height of the indicator drawable as decoded; it only feeds the scale and the bitmap crop.
     */
    private int bmpH;

    /**
     * Inflated root view; the init methods look up their views in it, so it must be set first.
     */
    private View mView;
    private HobbyUserAdapter mHobbyUserAdapter;

    UserStrangerFragment mUserStrangerFragment;
    private UserToFollowFragment mUserToFollowFragment;
    private UserFriendFragment mUserFriendFragment;

    private Context mContext;

    /**
     * Both come from the fragment arguments in onCreate and are passed to the stranger list page.
     */
    int mHobbyId;
    String mHobbyName;

    /**
     * 初始化圖片
     */
    private void initImageView() {
        // Sizes the indicator image to a third of the screen width and leaves bmpW as that third,
        // which the page listener uses as its step.
        cursor = (ImageView) mView.findViewById(R.id.ivUIIndicatorLine);

        DisplayMetrics dm = new DisplayMetrics();
        // The host activity must be a HobbyActivity or this cast throws.
        HobbyActivity hobbyActivity = (HobbyActivity)mContext;

        hobbyActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);//获取分辨率
        int screenW = dm.widthPixels;

        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.image, options);
        bmpH = options.outHeight;
        // outWidth and outHeight are filled in by the decode call above.
        bmpW = options.outWidth;

        // 计算缩放比例
        float scaleW = (screenW / 3.0f) / bmpW;
        // Always 1, so the height is kept as is.
        float scaleH = (float) bmpH / bmpH;
        // 矩阵
        Matrix matrix = new Matrix();
        matrix.postScale(scaleW, scaleH);
        Bitmap BitmapNew = Bitmap.createBitmap(bitmap, 0, 0, bmpW, bmpH, matrix, true);

        cursor.setImageBitmap(BitmapNew);//填充控件

        // Integer third of the screen (1080 gives 360), replacing the image width so later offsets
        // are in screen pixels.
        bmpW = screenW / 3;
        offset = 0;
        Matrix matrix2 = new Matrix();
        // offset is 0, so the indicator starts under the first tab.
        matrix2.postTranslate(offset, 0);
        cursor.setImageMatrix(matrix2);//填充控件
    }

    /**
     * 初始化标题
     */
    private void initTextView() {
        tab1 = (TextView) mView.findViewById(R.id.tvTabStranger);
        // The first tab starts highlighted to match page 0.
        tab1.setTextColor(getResources().getColor(R.color.txt));
        tab2 = (TextView) mView.findViewById(R.id.tvTabToFollow);
        tab3 = (TextView) mView.findViewById(R.id.tvTabMyFriend);

        tab1.setOnClickListener(new onTvClickListener(0));
        tab2.setOnClickListener(new onTvClickListener(1));
        tab3.setOnClickListener(new onTvClickListener(2));
    }

    /**
     * Each instance holds the page index of the tab it is attached to.
     */
    public class onTvClickListener implements View.OnClickListener {

        private int index = 0;

        public onTvClickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            // Moving the pager fires onPageSelected, which then updates labels and the indicator.
            mViewPager.setCurrentItem(index);
        }

    }

    private void initViewPager(LayoutInflater inflater, ViewGroup container){
        // Must run after initImageView, because the listener below reads offset and bmpW when it
        // is created.
        mViewPager = (ViewPager)mView.findViewById(R.id.viewpagertab);

        // Keeps up to two pages on each side of the current one alive instead of recreating them.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(new HobbyUserAdapter(getChildFragmentManager()));
        mViewPager.setCurrentItem(0);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            //1->2 偏移量
            int one = offset * 2 + bmpW;
            //1->3 偏移量
            int two = one * 2;

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Highlights the new tab, greys the previous one and animates the indicator from
                // the previous tab's x to the new one's.
                try {
                    Animation animation = null;

                    // When position equals currIndex no branch sets animation; the
                    // NullPointerException then lands in the handler below, which logs the
                    // position.
                    int currentItem = position;
                    switch (currentItem) {
                        case 0:
                            tab1.setTextColor(getResources().getColor(R.color.txt));
                            if (currIndex == 1) {
                                tab2.setTextColor(getResources().getColor(R.color.txt_gray));
                                animation = new TranslateAnimation(one, 0, 0, 0);
                            } else if (currIndex == 2) {
                                tab3.setTextColor(getResources().getColor(R.color.txt_gray));
                                animation = new TranslateAnimation(two, 0, 0, 0);
                            }
                            break;
                        case 1:
                            tab2.setTextColor(getResources().getColor(R.color.txt));
                            if (currIndex == 0) {
                                tab1.setTextColor(getResources().getColor(R.color.txt_gray));
                                animation = new TranslateAnimation(offset, one, 0, 0);
                            } else if (currIndex == 2) {
                                tab3.setTextColor(getResources().getColor(R.color.txt_gray));
                                animation = new TranslateAnimation(two, one, 0, 0);
                            }
                            break;
                        case 2:
                            tab3.setTextColor(getResources().getColor(R.color.txt));
                            if (currIndex == 0) {
                                tab1.setTextColor(getResources().getColor(R.color.txt_gray));
                                animation = new TranslateAnimation(offset, two, 0, 0);
                            } else if (currIndex == 1) {
                                tab2.setTextColor(getResources().getColor(R.color.txt_gray));
                                animation = new TranslateAnimation(one, two, 0, 0);
                            }
                            break;
                    }
                    // Saved before animating so the next selection starts from this tab.
                    currIndex = position;
                    animation.setFillAfter(true);// True:图片停在动画结束位置
                    animation.setDuration(300);
                    cursor.startAnimation(animation);
                } catch(NullPointerException ex){
                    ex.printStackTrace();
                    LogUtil.d("[position] : "+position);
                }
            }
        });
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Bundle.getInt gives 0 and getString gives null when a key is absent.
        mHobbyId = getArguments().getInt("FRAG_EXTRA_INT_ID");
        mHobbyName = getArguments().getString("FRAG_EXTRA_INT_NAME");

    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mView = inflater.inflate(R.layout.fragment_tab_fragment, container, false);
        // Set before initImageView, which casts it to the host activity.
        mContext = getActivity();

        // Runs on the whole inflated tree before the tab labels are looked up and coloured.
        FontUtil.changeFonts((ViewGroup) mView);

        initImageView();

        initTextView();

        initViewPager(inflater, container);



        return mView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        switch (mViewPager.getCurrentItem()){
            case 0 :
                break;
            case 1 :
                break;
            case 2 :
                break;
        }
    }

    public class HobbyUserAdapter extends FragmentPagerAdapter{

        public HobbyUserAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Only position 0 exists, so the pager holds just the stranger list.
            return 1;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position){
                case 0 :
                    // Kept in a field as well as returned; the trailing 2 is passed on to
                    // newInstance unchanged.
                    mUserStrangerFragment =
                            UserStrangerFragment.newInstance(mHobbyId, mHobbyName, 2);
                    return mUserStrangerFragment;
            }
            // Any other position gets an empty placeholder fragment.
            return new Fragment();
        }
    }

    @Override
    public void onPause(){
        super.onPause();
        // Pairs with onPageStart in onResume under the same page name.
        StatService.onPageEnd(mContext, "HobbyFriendFragment");
    }

    @Override
    public void onResume(){
        super.onResume();
        StatService.onPageStart(mContext, "HobbyFriendFragment");
    }
}
