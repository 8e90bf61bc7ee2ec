/*
 * Shows one user's photos in a pull list that sits on a single ViewPager page, beneath a tab
 * cursor and a scrollable row of stats items. onCreate runs initCursor, initTabs and initViews in
 * that order, and the user id, nickname and avatar come from intent extras. onResume reloads
 * through listAdapter.load. requestPics posts a GetUserPicsRequest through API.post with listeners
 * that receive this activity. showPicStats fills the header from a GetUserPics response. Helper
 * listener classes reach the package-private fields directly, so those fields act as shared state.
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
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.syroto.hobbysocial.adapter.MeShowPhotoAdapter;
import com.syroto.hobbysocial.app.AppApplication;
import com.syroto.hobbysocial.common.TitleActivity;
import com.syroto.hobbysocial.list.PullListFooterView;
import com.syroto.hobbysocial.list.PullListView;
import com.syroto.hobbysocial.model.v4.GetUserPics;
import com.syroto.hobbysocial.model.v4.GetUserPicsRequest;
import com.syroto.hobbysocial.model.v4.ShowPictureBean;
import com.syroto.hobbysocial.network.API;
import com.syroto.hobbysocial.util.FontUtil;

import java.util.ArrayList;
import java.util.List;

//has tabs

public class ActivityUserShowPhoto extends TitleActivity {

	Context context;

	/**
	 * Written into the third text of the perfect-count and original-count stats items; interest
	 * items carry their interest id in that slot instead.
	 */
	private static String perfectSortValue = "-2";
	private static String originalSortValue = "-1";

	//~~~~~~~~~head tabs~~~~~~~~~~
	ViewPager viewPager;
	TextView tabOneText, tabTwoText;
	private LinearLayout tabLayout, headerLayout;
	ImageView cursorImage;
	/**
	 * Holds the drawable's own width during initCursor, then half the screen width, which is the
	 * value the page-change listener reads.
	 */
	int cursorWidth;
	private int cursorHeight;
	int cursorOffset = 0;
	/**
	 * Index of the tab the cursor currently sits on; the page-change listener updates it.
	 */
	int currentTab = 0;

	//~~~~~~~~~second page~~~~~~~~~
	TextView addCountText, addCountText2;
	LinearLayout statsContainer;
	PullListView pullListView;
	ListView innerListView;
	PhotoListAdapter listAdapter;
	private List<View> pageViews;
	List<ShowPictureBean> pictures;
	private View pageView;

	private String uid = "";
	private String avatarUrl = "";
	private String nickname = "";

	/**
	 * Paging values sent with every request; maxId is reset to "0" whenever a fresh, non-append
	 * load starts.
	 */
	String sinceId = "0";
	String maxId = "0";
	private String pageSize = "10";
	Boolean withCookie = false;
	Boolean withInterests = false;
	private final int tabOneIndex = 1;
	private final int tabTwoIndex = 2;
	private final int tabThreeIndex = 3;
	private final int defaultIndex = 0;
	private final int initialIndex = 1;
	int pageIndex = defaultIndex;

	boolean isLoading = false;
	private boolean isReady = false;

	/**
	 * Decodes the cursor drawable, stretches it horizontally to half the screen width and keeps
	 * its height, since the y scale is cursorHeight/cursorHeight = 1. For example, a 100 px
	 * drawable on a 1080 px screen is scaled 5.4 times, to 540 px.
	 */
	private void initCursor() {
		cursorImage = (ImageView) findViewById(R.id.user_show_photo_cursor);
		//取分辨率
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;

		BitmapFactory.Options opts = new BitmapFactory.Options();
		Bitmap srcBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.home_tabs_cursor, opts);
		// Without inJustDecodeBounds the bitmap is fully decoded and outWidth/outHeight receive
		// its actual size.
		cursorHeight = opts.outHeight;
		cursorWidth = opts.outWidth;

		Matrix matrix = new Matrix();
		matrix.postScale((screenWidth/2.0f)/cursorWidth, (cursorHeight*1.0f)/cursorHeight);
		Bitmap dstBitmap = Bitmap.createBitmap(srcBitmap, 0, 0, cursorWidth, cursorHeight, matrix, true);
		cursorImage.setImageBitmap(dstBitmap);
		
		// From here on, the width is the stretched width, so the tab offsets in the listener are
		// based on half the screen.
		cursorWidth = screenWidth / 2;
		cursorOffset = 0;

		// Translates by cursorOffset, which is 0, so the cursor starts at the left edge under the
		// first tab.
		Matrix matrix2 = new Matrix();
		matrix2.postTranslate(cursorOffset, 0);
		cursorImage.setImageMatrix(matrix2);
	}

	private void initTabs() {
		tabLayout = (LinearLayout) findViewById(R.id.user_show_photo_tabs);
		// tabOneIndex is 1-based, so subtracting 1 gives pager index 0.
		tabLayout.setOnClickListener(new TabPageClickListener(this, tabOneIndex-1));
		tabOneText = (TextView) findViewById(R.id.user_show_photo_text_tab_1);
		tabTwoText = (TextView) findViewById(R.id.user_show_photo_text_tab_2);
		// Both labels start in the theme colour, matching what the page-change listener sets for
		// page 0.
		tabOneText.setTextColor(getResources().getColor(R.color.basic_theme_color));
		tabTwoText.setTextColor(getResources().getColor(R.color.basic_theme_color));
	}

	@SuppressWarnings("deprecation")
	private void initViews() {
		//set adapter
		viewPager = (ViewPager) findViewById(R.id.user_show_photo_viewpager);
		pageViews = new ArrayList<View>();

		//=========second page===========
		pageView = getLayoutInflater().inflate(R.layout.activity_user_show_photo_listview, null, false);

		headerLayout = (LinearLayout) pageView.findViewById(R.id.user_linearlayout_show_photos_stats);
		addCountText = (TextView) pageView.findViewById(R.id.user_show_photo_add_count);
		addCountText.setTypeface(AppApplication.tf);
		addCountText.setTextColor(getResources().getColor(R.color.basic_theme_color));
		addCountText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		addCountText2 = (TextView) pageView.findViewById(R.id.user_show_photo_add_count2);
		addCountText2.setTypeface(AppApplication.tf);
		addCountText2.setTextColor(getResources().getColor(R.color.basic_theme_color));
		addCountText2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

		statsContainer = (LinearLayout) pageView.findViewById(R.id.uidget3);

		HorizontalScrollView hsv = (HorizontalScrollView) pageView.findViewById(R.id.uidget);
		hsv.setOnTouchListener(new DisallowInterceptTouchListener(this));

		listAdapter = new PhotoListAdapter(this, this);

		pullListView = (PullListView) pageView.findViewById(R.id.fragment_me_user_show_photo_listview);
		innerListView = pullListView.getListView();
		// Built with context, which onCreate must have set before initViews runs; the same footer
		// is passed for both footer arguments.
		PullListFooterView footerView = new PullListFooterView(context);
		pullListView.setLoadFooterView(footerView, footerView);
		pullListView.setEnable(false);
		pullListView.setAdapter(listAdapter);
		pictures = new ArrayList<ShowPictureBean>();

		//=========set viewPager===========
		pageViews.add(pageView);

		// The adapter holds just this one page.
		MeShowPhotoAdapter pagerAdapter = new MeShowPhotoAdapter(pageViews);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(new ActivityUserShowPhoto$MyOnPageChangeListener(this));

		//=========Intent===========
		uid = getIntent().getStringExtra("INPUT_EXTRA_UID");
		nickname = getIntent().getStringExtra("INPUT_EXTRA_NICKNAME");
		avatarUrl = getIntent().getStringExtra("INPUT_EXTRA_AVATAR");

		headerLayout.setOnClickListener(new ShowAllTabClickListener(this));
		innerListView.setOnItemClickListener(new UserPhotoItemClickListener(this));
	}
	
	/**
	 * Appends up to two fixed items to statsContainer, for a nonzero perfect count and a nonzero
	 * original count, then one item per entry in user_int, in that order. Existing children are
	 * not removed. Each item shows a label, a count and a third value (a sort value or an interest
	 * id), and gets its own click listener.
	 */
	public void showPicStats(GetUserPics response) {
		
		this.tabTwoText.setText(response.user_add_count);
		addCountText.setVisibility(View.VISIBLE);
		addCountText2.setText(response.user_add_count);
		addCountText2.setVisibility(View.VISIBLE);
		
		LayoutInflater inflater = getLayoutInflater();
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		
		// TextUtils.isEmpty also covers null, so a count of null, "" or "0" adds no item, while
		// "12" does.
		if (!TextUtils.isEmpty(response.user_perfect_count) && !response.user_perfect_count.equals("0")) {
			LinearLayout item = (LinearLayout)inflater.inflate(R.layout.photo_show_stats_item, null, false);
			
			TextView textView1 = (TextView) item.findViewById(R.id.text_show_photos_stats_price);
			textView1.setTypeface(AppApplication.tf);
			textView1.setText(getResources().getString(R.string.show_photos_perfect_count_sort));
			textView1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			TextView textView2 = (TextView) item.findViewById(R.id.text_show_photos_stats_pieces);
			textView2.setTypeface(AppApplication.tf);
			textView2.setText(response.user_perfect_count);
			textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
			TextView textView3 = (TextView) item.findViewById(R.id.text_show_photos_stats_pictures_sort);
			textView3.setTypeface(AppApplication.tf);
			textView3.setText(perfectSortValue);
			item.setOnClickListener(new TabSelectClickListener(this));
			statsContainer.addView(item, params);
		}
		
		if (!TextUtils.isEmpty(response.user_original_count) && !response.user_original_count.equals("0")) {
			LinearLayout item = (LinearLayout)inflater.inflate(R.layout.photo_show_stats_item, null, false);
			
			TextView textView1 = (TextView) item.findViewById(R.id.text_show_photos_stats_price);
			textView1.setTypeface(AppApplication.tf);
			textView1.setText(getResources().getString(R.string.show_photos_original_count_sort));
			textView1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			TextView textView2 = (TextView) item.findViewById(R.id.text_show_photos_stats_pieces);
			textView2.setTypeface(AppApplication.tf);
			textView2.setText(response.user_original_count);
			textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
			TextView textView3 = (TextView) item.findViewById(R.id.text_show_photos_stats_pictures_sort);
			textView3.setTypeface(AppApplication.tf);
			textView3.setText(originalSortValue);
			item.setOnClickListener(new TabSecondClickListener(this));
			statsContainer.addView(item, params);
		}
		
		// Interest items use the darker theme colour, and their third text holds the interest's
		// id.
		for (int i=0; i<response.user_int.size(); ++i) {
			LinearLayout item = (LinearLayout)inflater.inflate(R.layout.photo_show_stats_item, null, false);
			
			TextView textView1 = (TextView) item.findViewById(R.id.text_show_photos_stats_price);
			textView1.setTypeface(AppApplication.tf);
			textView1.setText(response.user_int.get(i).name);
			textView1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			textView1.setTextColor(getResources().getColor(R.color.basic_theme_color_dark));
			TextView textView2 = (TextView) item.findViewById(R.id.text_show_photos_stats_pieces);
			textView2.setTypeface(AppApplication.tf);
			textView2.setText(response.user_int.get(i).sum);
			textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
			textView2.setTextColor(getResources().getColor(R.color.basic_theme_color_dark));
			TextView textView3 = (TextView) item.findViewById(R.id.text_show_photos_stats_pictures_sort);
			textView3.setTypeface(AppApplication.tf);
			textView3.setText(response.user_int.get(i).id);
			item.setOnClickListener(new InterestTabClickListener(this));
			statsContainer.addView(item, params);
		}
	}


	/**
	 * A fresh load resets maxId to "0"; a load-more keeps the current maxId. sinceId is left as it
	 * is in both cases. isLoadMore is passed on to the success listener.
	 */
	public void requestPics(final boolean isLoadMore, boolean showDialog) {
		if (!isLoadMore) {
			maxId = "0";
		}
		GetUserPicsRequest request = GetUserPicsRequest.create(uid, sinceId, maxId,
				pageSize, withCookie, withInterests, true);
		API.post(request, GetUserPics.class, new UserPhotosSuccessListener(this, isLoadMore),
				new UserPhotosErrorListener(this));
	}

	public void back(View v) {
		this.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, as Android rejects window features requested after
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_user_show_photo);

		// Set before initViews, which builds the list footer with it.
		context = this;
		FontUtil.changeFonts(getContentView());
		setTitleLeftText("兴趣晒图");
		super.slideDisable(true);
		pageIndex = 0;
		sinceId = "0";

		isLoading = false;
		
		// initCursor must run before initViews, because the page-change listener created there
		// reads cursorOffset and cursorWidth in its constructor.
		initCursor();
		initTabs();
		initViews();
	}

	/**
	 * Runs after onCreate and on every return to the foreground, so the list is reloaded from a
	 * reset maxId each time.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		maxId = "0";
		listAdapter.load(false, false);
	}

}
