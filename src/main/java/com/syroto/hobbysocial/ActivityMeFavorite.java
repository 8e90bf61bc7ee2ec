/*
 * Shows the user's favorites on two tabs, photos and comments, with a sliding cursor image and a
 * ViewPager. onCreate calls initCursor, initTabs and initViewPager in that order, so cursorWidth
 * holds half the screen width before the page listener reads it, and the tab views exist before
 * the listener recolors them. The package-private fields are shared with the adapter, which stores
 * the fragments, and with the listener, which updates currentPage. The tab counts are kept only as
 * text in their TextViews: the setters write strings and the getters parse them back. onDestroy
 * cancels pending requests through API.cancelAll.
 */
package com.syroto.hobbysocial;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syroto.hobbysocial.common.TitleActivity;
import com.syroto.hobbysocial.fragment.MyFavCommentFragment;
import com.syroto.hobbysocial.fragment.MyFavPhotoFragment;
import com.syroto.hobbysocial.network.API;
import com.syroto.hobbysocial.util.FontUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏界面
 */
public class ActivityMeFavorite extends TitleActivity {

    private LinearLayout tabPhotoLayout;
    private LinearLayout tabCommentLayout;
    /**
     * Package-private so the page listener can recolor them on each page change.
     */
    TextView photoTabTitle;
    TextView photoCountView;
    TextView commentTabTitle;
    TextView commentCountView;
    private List<View> pageViews;

    MyFavPhotoFragment photoFragment;
    ViewPager viewPager;

    MyFavCommentFragment commentFragment;

    ImageView cursor;

    /**
     * cursorX and cursorWidth are read once, by the page listener's constructor, to place its
     * stops.
     */
    int cursorX = 0;
    int cursorWidth;

    int currentPage = 0;
    private int imageHeight = 0;// 游标原图的高
    private Context context;

    // 初始化显示直线的ImageViews：
    private void initCursor() {

        // 获取图片显示控件，即游标
        cursor = (ImageView) findViewById(R.id.fav_cursor);
        // 获取屏幕的分辨率
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // 获取分辨率宽度
        int widthPixels = dm.widthPixels;

        // 获取游标图片的宽度
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap bmp = BitmapFactory.decodeResource(getResources(),
                R.drawable.cursor, options);

        imageHeight = options.outHeight;
        cursorWidth = options.outWidth;

        Matrix matrix = new Matrix();
        matrix.postScale(((float) widthPixels / 2) / cursorWidth,
                ((float) imageHeight) / imageHeight); // 长和宽放大缩小的比例
        Bitmap resizeBmp = Bitmap.createBitmap(bmp, 0, 0, cursorWidth,
                imageHeight, matrix, true);
        cursor.setImageBitmap(resizeBmp);

        // 设置平移动画的移动距离
        cursorWidth = widthPixels / 2; // 两个页面间的偏移量

        // The cursor starts at x 0, which is page 0's stop.
        cursorX = 0;
        Matrix m = new Matrix();
        m.postTranslate(cursorX, 0);
        cursor.setImageMatrix(m);

    }

	// 设置Tabs的点击效果及响应
    private void initTabs() {
        // Each tab layout gets a MeFavoriteTabClickListener with its page index: 0 for photos, 1
        // for comments.
        tabPhotoLayout = (LinearLayout) findViewById(R.id.tab_fav_photo_layout);
        tabPhotoLayout.setOnClickListener(new MeFavoriteTabClickListener(this, 0));
        photoTabTitle = (TextView) findViewById(R.id.tab_fav_photo_title);
        photoCountView = (TextView) findViewById(R.id.tab_fav_photo_count);

        tabCommentLayout = (LinearLayout) findViewById(R.id.tab_fav_comment_layout);
        tabCommentLayout.setOnClickListener(new MeFavoriteTabClickListener(this, 1));
        commentTabTitle = (TextView) findViewById(R.id.tab_fav_comment_title);
        commentCountView = (TextView) findViewById(R.id.tab_fav_comment_count);
    }

    /**
     * setCurrentItem(0) runs before the listener is attached, so updateTabColors paints the
     * starting tab colors directly.
     */
    private void initViewPager() {
        viewPager = (ViewPager) findViewById(R.id.fav_view_pager);
        pageViews = new ArrayList<View>();
        viewPager.setAdapter(new ActivityMeFavorite$MeShowPhotoAdapter(this, this.getSupportFragmentManager()));
        viewPager.setCurrentItem(0);
        this.updateTabColors();
        viewPager.setOnPageChangeListener(new ActivityMeFavorite$MyOnPageChangeListener(this));

    }

    /**
     * An empty count view gives 0; otherwise the text is parsed, so "12" gives 12 and text that is
     * not a number throws NumberFormatException.
     */
    public int getPhotoCount() {
        if (!TextUtils.isEmpty(photoCountView.getText().toString())) {
            return Integer.parseInt(photoCountView.getText().toString());
        }
        return 0;
    }

    /**
     * Stores the string as-is; getPhotoCount parses it back, so it should be a plain integer.
     */
    public void setPhotoCount(String photoCount) {
        photoCountView.setText(photoCount);
    }

    public int getCommentCount() {
        if (!TextUtils.isEmpty(commentCountView.getText().toString())) {
            return Integer.parseInt(commentCountView.getText().toString());
        }
        return 0;
    }

    public void setCommentCount(String commentCount) {
        commentCountView.setText(commentCount);
    }

    /**
     * Title and count are passed in the opposite order to setTabColor's parameter names, which has
     * no effect because both views get the same color.
     */
    public void updateTabColors() {
        TextView tv1 = (TextView) findViewById(R.id.tab_fav_photo_title);
        TextView tv2 = (TextView) findViewById(R.id.tab_fav_photo_count);
        this.setTabColor(tv1, tv2, currentPage == 0);

        TextView tv3 = (TextView) findViewById(R.id.tab_fav_comment_title);
        TextView tv4 = (TextView) findViewById(R.id.tab_fav_comment_count);
        this.setTabColor(tv3, tv4, currentPage == 1);
    }

    /**
     * Selected views get colorTab01 and unselected views get colorTab02.
     */
    public void setTabColor(TextView countTextView, TextView titleTextView, boolean isSelected) {
        if (isSelected) {
            countTextView.setTextColor(ActivityMeFavorite.this
                    .getResources().getColor(R.color.colorTab01));
            titleTextView.setTextColor(ActivityMeFavorite.this
                    .getResources().getColor(R.color.colorTab01));
        } else {
            countTextView.setTextColor(ActivityMeFavorite.this
                    .getResources().getColor(R.color.colorTab02));
            titleTextView.setTextColor(ActivityMeFavorite.this
                    .getResources().getColor(R.color.colorTab02));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_me_favorite);
        context = this;
        FontUtil.changeFonts(this.getContentView());

        this.setTitleLeftText("我的收藏");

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
