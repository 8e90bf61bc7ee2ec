/*
 * Shows a three-page intro pager, each page made of an image and a title taken from parallel
 * resource arrays. A row of indicator dots marks the current page, and the skip text gets a click
 * listener that receives this activity. onCreate reads hasCookie from the intent before building
 * the views. StatService is notified on every pause and resume.
 */
package com.syroto.hobbysocial;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.syroto.hobbysocial.adapter.MeShowPhotoAdapter;
import com.syroto.hobbysocial.util.FontUtil;

import java.util.ArrayList;
import java.util.List;

public class AdvertisementActivity extends Activity  {
	
	/**
	 * Parallel to titleResIds: entry i of each makes page i, and the page count comes from
	 * imageResIds.length, so titleResIds must be at least as long.
	 */
	public static int [] imageResIds = {R.drawable.ic_advertise_page_1,
		R.drawable.ic_advertise_page_2, R.drawable.ic_advertise_page_3};
	
	public static int [] titleResIds = {R.string.advertise_page_1_title,
		R.string.advertise_page_2_title, R.string.advertise_page_3_title};

	private List<View> pageViews;
	
	private ViewPager viewPager; //view滑动主容器 
	
	private List<ImageView> indicators;
	private LinearLayout indicatorLayout;
	private TextView skipText;
	
	private Context context;
	
	boolean hasCookie;
	int currentPage;
	
	/**
	 * Intent extra key read into hasCookie in onCreate.
	 */
	public static String extraHasCookie = "EXTRA_HAS_COOKIE";
	public static String extraHasUserInterests = "EXTRA_HAS_USERINTERESTS";
	
	private void initViews() {
		viewPager = (ViewPager)findViewById(R.id.advertisement_viewpager);
		indicatorLayout = (LinearLayout)findViewById(R.id.advertisement_indizes);
		skipText = (TextView)findViewById(R.id.advertisement_skip_start);
		// context must already be set; onCreate assigns it before calling initViews.
		FontUtil.changeViewFonts(skipText, context);
		skipText.setOnClickListener(new AdvertisementClickListener(this));

		
		pageViews = new ArrayList<View>();
		for (int i=0; i<imageResIds.length; ++i) {
			RelativeLayout tempView = (RelativeLayout) getLayoutInflater()
					.inflate(R.layout.activity_advertisement_viewpageritem, null);
			ImageView image = (ImageView) tempView.findViewById(R.id.ad_page_picture);
			TextView text = (TextView) tempView.findViewById(R.id.ad_page_text);
			FontUtil.changeViewFonts(text, context);
			image.setImageResource(imageResIds[i]);
			text.setText(titleResIds[i]);
			pageViews.add(tempView);
		}
		indicators = new ArrayList<ImageView>();
		// One dot per page; margins and sizes are raw pixels, since LayoutParams fields are in px,
		// so each dot is 36x36 px with 15 px on each side.
		for (int i = 0; i < pageViews.size(); i++) {  
			ImageView imageView = new ImageView(context);
			imageView.setBackgroundResource(R.drawable.advertisement_indicator_n);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(  
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)); 
			layoutParams.leftMargin = 15;
			layoutParams.rightMargin = 15;
			layoutParams.width = 36;
			layoutParams.height = 36;
			indicatorLayout.addView(imageView, layoutParams);
			// The first dot starts selected to match the initial page 0.
			if (i == 0) {  
				imageView.setBackgroundResource(R.drawable.advertisement_indicator_s);  
            }  
            indicators.add(imageView); 
		}
		
		viewPager.setAdapter(new MeShowPhotoAdapter(pageViews));
		viewPager.setCurrentItem(0); 
		// Set directly because selecting the initial page does not trigger onPageSelected.
		currentPage = 0;
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener(){
			@Override
			public void onPageScrollStateChanged(int state) {}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

			@Override
			public void onPageSelected(int pageIndex) {
				currentPage = pageIndex;
				updateIndicator(pageIndex);
			}
		});
	}

	/**
	 * Selects only the dot at pageIndex; for example, pageIndex 1 over three dots gives
	 * unselected, selected, unselected. An index outside the list leaves every dot unselected.
	 */
	final void updateIndicator(int pageIndex) {
		for (int i=0; i<indicators.size(); i++) {  
            if (pageIndex == i) {  
                indicators.get(i).setBackgroundResource(R.drawable.advertisement_indicator_s);  
            } else {  
                indicators.get(i).setBackgroundResource(R.drawable.advertisement_indicator_n);  
            }  
        }  
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_advertisement);
		context = this;
		// Defaults to false when the caller passes no such extra.
		hasCookie = getIntent().getBooleanExtra(extraHasCookie, false);

		initViews();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// StatService.onPause here is paired with StatService.onResume in onResume.
		StatService.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}
	
}
