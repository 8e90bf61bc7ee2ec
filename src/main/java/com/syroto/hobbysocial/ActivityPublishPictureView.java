/*
 * Shows the photos picked for a post as a swipeable pager of zoomable images. onCreate copies the
 * shared selection from ImageAdapter.selectedPaths and wires the three buttons to listeners that
 * receive this activity. It then has loadImages build one GestureImageView per path and hands
 * those views to the pager adapter. The pager opens at the page passed in the intent, and index
 * and the title's right-button text follow the visible page.
 */
package com.syroto.hobbysocial;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.syroto.hobbysocial.adapter.PublishPictureViewAdapter;
import com.syroto.hobbysocial.common.TitleActivity;
import com.syroto.hobbysocial.photoutil.ImageAdapter;
import com.syroto.hobbysocial.util.FontUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader.Scheme;
import com.polites.android.GestureImageView;

import java.util.ArrayList;
import java.util.List;

public class ActivityPublishPictureView extends TitleActivity {
	
	ViewPager viewPager;
	List<View> pageViews;
	List<String> picturePaths;
	PublishPictureViewAdapter adapter;
	int index = 0;
	
	private Button leftButton, middleButton, rightButton;

    /**
     * Rebuilds pageViews so that page i shows picturePaths.get(i). picturePaths must already be
     * set, and an existing list is cleared and reused rather than replaced.
     */
    private void loadImages() {
    	if (pageViews == null) {pageViews = new ArrayList<View>();}
    	else {pageViews.clear();}
    	for (int i=0; i<picturePaths.size(); ++i) {
        	GestureImageView ivItem = new GestureImageView(this);
        	ivItem.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
        			ViewGroup.LayoutParams.FILL_PARENT));
        	// Each image shows a placeholder while loading and a separate drawable if decoding
        	// fails, and is cached both in memory and on disk.
        	DisplayImageOptions options = new DisplayImageOptions.Builder()
        	.showImageOnLoading(R.drawable.ic_isay_default)
        	.showImageOnFail(R.drawable.ic_photo_loading_failed)
        	.cacheInMemory(true)
        	.cacheOnDisk(true)
        	.bitmapConfig(Bitmap.Config.ARGB_8888)
        	.build();
        	String uriString = Scheme.FILE.wrap(picturePaths.get(i));
        	ImageLoader.getInstance().displayImage(uriString, ivItem, options);
        	pageViews.add(ivItem);
    	}
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android only accepts window features requested before content is set, so this has to
		// precede setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_publish_pictureview);
		FontUtil.changeFonts(getContentView());
		slideDisable(true);
		
		leftButton = (Button) findViewById(R.id.vt_confirm_selection);
		leftButton.setOnClickListener(new ConfirmSelectionClickListener(this));
		middleButton = (Button) findViewById(R.id.vt_show_origin);
		middleButton.setOnClickListener(new CancelSelectionClickListener(this));
		rightButton = (Button) findViewById(R.id.vt_remove_photo);
		rightButton.setOnClickListener(new RemoveSelectedPhotoClickListener(this));
		
		if (picturePaths != null) picturePaths.clear();
		// Copies the shared static selection, so later changes to it do not alter the pages
		// already built here.
		picturePaths = new ArrayList<String>(ImageAdapter.selectedPaths);
		
		// Starts with the total count, for example "3张" for three photos; after the first swipe it
		// shows the one-based page number instead.
		setRightButtonText(Integer.toString(picturePaths.size()) + "张");
		
		viewPager = (ViewPager)findViewById(R.id.vp_publish_image_viewpager);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener(){
			@Override
			public void onPageScrollStateChanged(int state) {}
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
			@Override
			public void onPageSelected(int position) {
				// Positions are zero-based, so the third page shows "3张".
				setRightButtonText(Integer.toString(position+1) + "张");
				index = position;
			}
		});
        // The views must exist before the adapter is built, because the adapter is given this
        // list.
        loadImages();
        adapter = new PublishPictureViewAdapter(pageViews);
		viewPager.setAdapter(adapter);
		// Falls back to page 0 when no extra is given. index is set directly because
		// setCurrentItem to the page already shown reports no selection change.
		int currentIndex = getIntent().getIntExtra("EXTRA_CURRENT_INDEX", 0);
		viewPager.setCurrentItem(currentIndex);
		index = currentIndex;
	}
}
