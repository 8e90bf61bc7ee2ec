/*
 * Shows the user's comments behind a tab strip with a sliding cursor image and a ViewPager.
 * onCreate calls initCursor, initTabs and initViewPager in that order: initCursor sets cursorWidth
 * to half the screen width before initViewPager builds the page listener that reads it. The
 * package-private cursor and page fields are shared with the adapter and the page listener, which
 * update them. onDestroy cancels pending requests through API.cancelAll.
 */
package com.syroto.hobbysocial;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syroto.hobbysocial.common.TitleActivity;
import com.syroto.hobbysocial.fragment.MyCommentFragment;
import com.syroto.hobbysocial.network.API;
import com.syroto.hobbysocial.util.FontUtil;

/**
 * 我的点评界面
 */
public class ActivityMeComment extends TitleActivity {

    private LinearLayout tabOneLayout;
    private LinearLayout tabTwoLayout;
    private TextView tabOneTitle;
    private TextView tabTwoTitle;

    private int imageHeight;
    ViewPager viewPager;
    MyCommentFragment commentFragment;
    /**
     * cursor, cursorWidth, cursorX and currentPage are package-private because the page listener
     * reads and writes them.
     */
    ImageView cursor;
    int cursorWidth;
    int cursorX = 0;
    int currentPage = 0;
    private Context context;
	
    /**
     * Decodes the cursor drawable and stretches it horizontally to half the screen width; the
     * height factor imageHeight / imageHeight is always 1.
     */
    private void initCursor() {
        cursor = (ImageView) findViewById(R.id.cursor);
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // 获取分辨率宽度
        int widthPixels = dm.widthPixels;

        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.cursor, options);

        this.imageHeight = options.outHeight;
        this.cursorWidth = options.outWidth;

        Matrix matrix = new Matrix();
        // For a 1080-px screen and a 60-px-wide image, the x scale is 540 / 60 = 9, so the new
        // bitmap is 540 px wide.
        matrix.postScale(((float) widthPixels / 2) / cursorWidth,
                ((float) imageHeight) / imageHeight); // 长和宽放大缩小的比例
        Bitmap resizeBmp = Bitmap.createBitmap(bmp, 0, 0, cursorWidth,
                imageHeight, matrix, true);
        cursor.setImageBitmap(resizeBmp);

        // 设置平移动画的移动距离
        cursorWidth = widthPixels / 2;
        // From here on, cursorWidth holds the travel distance (half the screen) instead of the
        // image width, and the cursor starts at x 0.
        cursorX = 0;
        Matrix m = new Matrix();
        m.postTranslate(cursorX, 0);
        cursor.setImageMatrix(m);

    }

    /**
     * Each tab layout gets a MeCommentTabClickListener with its page index, 0 or 1.
     */
    private void initTabs() {
        tabOneLayout = (LinearLayout) findViewById(R.id.tab_comment_1_layout);
        tabOneLayout.setOnClickListener(new MeCommentTabClickListener(this, 0));

        tabTwoLayout = (LinearLayout) findViewById(R.id.tab_comment_2_layout);
        tabTwoLayout.setOnClickListener(new MeCommentTabClickListener(this, 1));

        tabOneTitle = (TextView) findViewById(R.id.tab_comment_1_title);
        tabTwoTitle = (TextView) findViewById(R.id.tab_comment_2_title);
    }

    /**
     * The page listener is attached after setCurrentItem(0), so the first selection does not go
     * through it; updateTabColors paints that starting state directly.
     */
    private void initViewPager() {
        viewPager = (ViewPager) findViewById(R.id.viewPager);

        getLayoutInflater();

        viewPager.setAdapter(new ActivityMeComment$MeCommentAdapter(this, this.getSupportFragmentManager()));
        viewPager.setCurrentItem(0);
        this.updateTabColors();

        viewPager.setOnPageChangeListener(new ActivityMeComment$MyOnPageChangeListener(this));

    }

    /**
     * Looks the views up again on each call; the tab whose index equals currentPage gets the
     * selected color and the other tab gets the unselected one.
     */
    public void updateTabColors() {
        TextView tv1 = (TextView) findViewById(R.id.tab_comment_1_count);
        TextView tv2 = (TextView) findViewById(R.id.tab_comment_1_title);
        this.setTabColor(tv1, tv2, currentPage == 0);

        TextView tv3 = (TextView) findViewById(R.id.tab_comment_2_count);
        TextView tv4 = (TextView) findViewById(R.id.tab_comment_2_title);
        this.setTabColor(tv3, tv4, currentPage == 1);
    }

    /** 设置Tab的颜色，选中绿色，未选中黑色 */
    public void setTabColor(TextView countTextView, TextView titleTextView, boolean isSelected) {
        if (isSelected) {
            countTextView.setTextColor(Color.parseColor("#00cc00"));
            titleTextView.setTextColor(Color.parseColor("#00cc00"));
        } else {
            countTextView.setTextColor(Color.parseColor("#000000"));
            titleTextView.setTextColor(Color.parseColor("#000000"));
        }
    }

    /**
     * 组装标题
     */
    public void setTitleSuffix(String suffixTitle) {
        this.setTitleLeftText("我的点评   " + suffixTitle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.me_comment);
        context = this;
        FontUtil.changeFonts(this.getContentView());

        this.setTitleLeftText("我的点评");
        this.initCursor();
        this.initTabs();
        this.initViewPager();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        API.cancelAll();
    }
}
