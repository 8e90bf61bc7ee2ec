/*
 * Screen with a title bar, a publish button and a pager of the user's hobby photos, topped by two
 * tabs and a sliding cursor image. onCreate must call initCursor before initPager, because the
 * page change listener reads imageWidth and initialOffset when it is built. Tab clicks go to
 * PhotoPageClickListener along with their index. Page selection goes to the change listener, which
 * writes currentPage and the tab colours back through package-visible fields.
 */
package com.syroto.hobbysocial;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syroto.hobbysocial.common.TitleActivity;
import com.syroto.hobbysocial.fragment.MyShowPhotoFragment;
import com.syroto.hobbysocial.network.API;
import com.syroto.hobbysocial.util.FontUtil;

import java.util.ArrayList;
import java.util.List;

public class ActivityMeShowPhoto extends TitleActivity {
	ViewPager viewPager;

	ImageView cursorImage;
	/**
	 * Shared with the page change listener, which reads it as the previous page and then
	 * overwrites it.
	 */
	int currentPage = 0;
	int imageWidth;
	int initialOffset = 0;

	MyShowPhotoFragment lifeFragment;

	TextView firstTabTitle, firstTabValue;

	TextView secondTabTitle, secondTabValue;

	private int imageHeight;
	private LinearLayout firstTab;

	private LinearLayout secondTab;

	private List<View> pageViews;
	private Context context;

	/**
	 * Scales the cursor bitmap horizontally to half the screen width and leaves its height
	 * unchanged. For example, a 1080-pixel screen and a 60-pixel-wide image give scaleWidth 9.0,
	 * and imageWidth becomes 540 afterwards.
	 */
	private void initCursor() {
		cursorImage = (ImageView) findViewById(R.id.animator_iv);

		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);

		int screenWidth = dm.widthPixels;
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Decoding with options fills outWidth and outHeight with the bitmap's size.
		Bitmap animatorBmp = BitmapFactory.decodeResource(getResources(),
				R.drawable.me_personal_indi, options);

		// 游标的高度和宽度
		imageHeight = options.outHeight;
		imageWidth = options.outWidth;
		// 是Matrix类可以对Bitmap图片进行各种变换
		Matrix matrix = new Matrix();

		// 缩放图片动作
		float scaleWidth = ((float) screenWidth / 2) / imageWidth;
		// Always 1, so the height is not scaled.
		float scaleHeight = (float) imageHeight / imageHeight;
		matrix.postScale(scaleWidth, scaleHeight);

		// postScale:累积性;而setScale:非累积性
		// 注意点：由于图片本身并没有放大，而只是进行了拉伸。所以imageWidth,imageHeight的值并没有变。
		animatorBmp = Bitmap.createBitmap(animatorBmp, 0, 0, imageWidth,
				imageHeight, matrix, true);

		// 更新图片的宽
		imageWidth = screenWidth / 2;
		// 加载图片到ImageView中
		cursorImage.setImageBitmap(animatorBmp);

		initialOffset = 0;

		// 初始位移
		Matrix m2 = new Matrix();
		// Translates by initialOffset, which is 0 here, so the cursor starts under the first tab.
		m2.postTranslate(initialOffset, 0);
		cursorImage.setImageMatrix(m2);
	}

	private void initTabs() {
		firstTab = (LinearLayout) findViewById(R.id._0_tab);
		firstTab.setOnClickListener(new PhotoPageClickListener(this, 0));
		firstTabTitle = (TextView) findViewById(R.id.first_tab_title_tv);
		firstTabValue = (TextView) findViewById(R.id.first_tab_value_tv);
		secondTab = (LinearLayout) findViewById(R.id._1_tab);
		secondTab.setOnClickListener(new PhotoPageClickListener(this, 1));
		secondTabTitle = (TextView) findViewById(R.id.second_tab_title_tv);
		secondTabValue = (TextView) findViewById(R.id.second_tab_value_tv);
	}

	private void initPager() {
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		pageViews = new ArrayList<View>();
		getLayoutInflater();
		viewPager.setAdapter(new ActivityMeShowPhoto$MeShowPhotoAdapter(this,
				getSupportFragmentManager()));
		// The first page is selected before the listener is attached, so this selection starts no
		// cursor animation; the colours are set directly on the next line instead.
		viewPager.setCurrentItem(0);
		updateTabColors();
		viewPager.setOnPageChangeListener(new ActivityMeShowPhoto$MyOnPageChangeListener(this));
	}

	/**
	 * Colours each tab from currentPage: the active tab in the link colour and the other in the
	 * subtitle colour.
	 */
	public void updateTabColors() {
		TextView firstTabTitle = (TextView) findViewById(R.id.first_tab_title_tv);
		TextView firstTabValue = (TextView) findViewById(R.id.first_tab_value_tv);
		setTabColors(firstTabTitle, firstTabValue, currentPage == 0);
		TextView secondTabTitle = (TextView) findViewById(R.id.second_tab_title_tv);
		TextView secondTabValue = (TextView) findViewById(R.id.second_tab_value_tv);
		setTabColors(secondTabTitle, secondTabValue, currentPage == 1);
	}

	public void setTabColors(TextView title, TextView value, boolean activated) {
		if (activated) {
			title.setTextColor(getResources().getColor(R.color.linkColor));
			value.setTextColor(getResources().getColor(R.color.linkColor));
		} else {
			title.setTextColor(getResources().getColor(R.color.subtitleColor));
			value.setTextColor(getResources().getColor(R.color.subtitleColor));
		}
	}

	/**
	 * Requires initTabs to have run, since firstTabValue is null until then.
	 */
	public void setFirstTabValue(String value) {
		firstTabValue.setText(value);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 去掉标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_show_photo);
		this.context = this;
		// 设置所有字体
		FontUtil.changeFonts(getContentView());
		setTitleLeftText("兴趣晒图");
		setRightButtonText("发布");
		slideDisable(true);
		initCursor();
		initTabs();
		initPager();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		API.cancelAll();
	}

	@Override
	public void onRightButtonClicked(View v) {
		super.onRightButtonClicked(v);
		Intent intent = new Intent(context, ActivityPublishPhoto.class);
		// HobbyPhoto tells the publish screen which kind of photo to post, as opposed to the
		// LifePhoto value used by the life photo screen.
		intent.putExtra("Photo Type", "HobbyPhoto");
		startActivity(intent);
	}

}
