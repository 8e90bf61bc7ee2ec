/*
 * Shows the user's level and points. onCreate binds the views and posts a rate request for the
 * logged-in user's id. showRate then fills in the category count, level name, points, points still
 * needed and a progress bar. The bar is a star image stretched horizontally to a share of the
 * screen width equal to current points over the next level's minimum. The level and progress
 * layouts become visible only in showRate.
 */
package com.syroto.hobbysocial;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syroto.hobbysocial.common.TitleActivity;
import com.syroto.hobbysocial.controller.UserController;
import com.syroto.hobbysocial.model.v4.GetUserRate;
import com.syroto.hobbysocial.model.v4.GetUserRateRequest;
import com.syroto.hobbysocial.network.API;
import com.syroto.hobbysocial.util.Constant;

public class ActivityMeRate extends TitleActivity {
    private LinearLayout levelLayout;
    private TextView levelNameText;
    private TextView integralText;
    private TextView nextLevelText;
    private TextView needIntegralText;
    private TextView cateCountText;
    private LinearLayout progressLayout;
    private ImageView progressImage;
    private String uid;
    private String queryStart;
    private String pageSize = "10";
    private int imageOffset = 0;
    private int imageTop = 0;
    private int imageWidth;
    private int imageHeight;

    private void initViews() {
        cateCountText = (TextView) findViewById(R.id.cate_count);
        levelLayout = (LinearLayout) findViewById(R.id.level_layout);
        levelNameText = (TextView) findViewById(R.id.level_name_text);
        integralText = (TextView) findViewById(R.id.integral_text);
        nextLevelText = (TextView) findViewById(R.id.next_level_text);
        needIntegralText = (TextView) findViewById(R.id.need_integral_text);
        progressLayout = (LinearLayout) findViewById(R.id.progress_layout);
        progressImage = (ImageView) findViewById(R.id.progress_image);
    }

    /**
     * Scales the star bitmap's width to percent of the screen width, e.g. a 1080 px screen, a 540
     * px image and percent 0.6 give an x scale of 1080 * 0.6 / 540 = 1.2, a 648 px wide bar;
     * percent 1 fills the whole width.
     */
    private void setProgressImage(float percent) {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.star_image, options);
        imageHeight = options.outHeight;
        imageWidth = options.outWidth;
        Matrix matrix2 = new Matrix();
        // The y factor is imageHeight / imageHeight, which is 1, so only the width changes.
        matrix2.postScale(
                (float) screenWidth
                        * percent
                        / (float) imageWidth,
                (float) imageHeight / (float) imageHeight);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, imageWidth, imageHeight,
                matrix2, true);
        progressImage.setImageBitmap(bitmap);
        imageOffset = 0;
        Matrix matrix = new Matrix();
        // The matrix translates by (imageOffset, imageTop), both 0 here, so the image starts at
        // the view's top-left.
        matrix.postTranslate(imageOffset, imageTop);
        progressImage.setImageMatrix(matrix);// 设置ImageView初始图片资源的偏移
        progressImage.setVisibility(View.VISIBLE);
    }

    void showRate(GetUserRate getUserRate) {
        String countStr = "当前可选兴趣类别"
                + getUserRate.lv_info.current_int_count + "/"
                + getUserRate.lv_info.current_lv.max_count_xq + "项";
        SpannableStringBuilder countBuilder = new SpannableStringBuilder(countStr);
        ForegroundColorSpan span = new ForegroundColorSpan(getResources()
                .getColor(R.color.blue));
        // The prefix is eight characters, so the blue span starts at index 8 and covers the digits
        // of current_int_count: for "3" and a maximum of "5" the text reads 当前可选兴趣类别3/5项 and only
        // the 3 is blue.
        countBuilder.setSpan(span, "当前可选兴趣类别".length(),
                "当前可选兴趣类别".length()
                        + getUserRate.lv_info.current_int_count.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        cateCountText.setText(countBuilder);
        cateCountText.setVisibility(View.VISIBLE);

        levelNameText.setText(getUserRate.lv_info.current_lv.name);
        String infoText;
        // Points are parsed as a float and truncated, so "150.7" becomes 150; a non-numeric string
        // throws NumberFormatException.
        int current = (int) Float.parseFloat(getUserRate.lv_info.current_integral);
        // With no next level, only the points are shown and the needed-points text is blanked. The
        // bar is filled to full width only when points reach Constant.INTEGRAL[10]; otherwise
        // setProgressImage is not called.
        if (getUserRate.lv_info.next_lv == null) {
            infoText = ("积分" + getUserRate.lv_info.current_integral);
            needIntegralText.setText("");

            if (current >= Constant.INTEGRAL[10]) {
                setProgressImage(1);
            }
        } else {
            infoText = ("积分" + getUserRate.lv_info.current_integral + "   升级到");
            nextLevelText.setText(getUserRate.lv_info.next_lv.name);

            // next is the next level's minimum: current 300 and a min of "500" give "还需200积分" and
            // a bar at 0.6 of the width.
            int next = Integer.parseInt(getUserRate.lv_info.next_lv.min);
            int need = next - current;
            String needIntegral = "还需" + need + "积分";
            needIntegralText.setText(needIntegral);
            // Zero points or a zero minimum hides the bar instead, which also avoids dividing by a
            // zero next.
            if (current == 0 || next == 0) {
                progressImage.setVisibility(View.INVISIBLE);
            } else {
                setProgressImage((float) current / (float) next);
            }
        }

        integralText.setText(infoText);
        levelLayout.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.VISIBLE);
    }

    private void requestRate() {
        API.post(GetUserRateRequest.create(uid, queryStart, pageSize, true),
                GetUserRate.class, new RateLoadListener(ActivityMeRate.this),
                new RateErrorListener(ActivityMeRate.this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.me_rate);
        setTitleLeftText("等级和积分");
        // Views are bound before the request is posted, so they exist whenever showRate fills
        // them.
        initViews();
        uid = Long.toString(UserController.getInstance().getUid());
        queryStart = "0";
        requestRate();
    }
}
