/*
 * A single-image preview screen: it joins the directory and file name from the launching Intent
 * into one path and shows that file full screen in a ViewPager with one page. A checkbox starts
 * checked when the path is already in ImageAdapter.selectedPaths. The static path lists in
 * ImageAdapter are shared state read here. createPageViews depends on the checkbox and path being
 * set first in onCreate.
 */
package com.syroto.hobbysocial;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.syroto.hobbysocial.adapter.PublishPictureViewAdapter;
import com.syroto.hobbysocial.common.TitleActivity;
import com.syroto.hobbysocial.photoutil.ImageAdapter;
import com.syroto.hobbysocial.util.FontUtil;
import com.syroto.hobbysocial.util.TextUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader.Scheme;

import java.util.ArrayList;
import java.util.List;

public class ActivityPublishGalleryView extends TitleActivity {

	private ViewPager viewPager; // 用于页卡滑动

	private List<View> pageViews; // 页面列表

	private PublishPictureViewAdapter adapter;

	CheckBox checkBox;

	private List<String> selectedFiles;

	int currentIndex = 0;

	private String currentDirPath = ""; // 当前目录

	private String currentFileName = ""; // 当前文件名字

	String currentFilePath = ""; // 当前文件路径

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_publish_gallery_view);
		FontUtil.changeFonts(getContentView());

		setTitleVisible(false);

		slideDisable(true);

		if (selectedFiles != null) {
			selectedFiles.clear();
		}

		// Takes a copy of the shared static list.
		selectedFiles = new ArrayList<String>(ImageAdapter.imagePaths);

		viewPager = (ViewPager) findViewById(R.id.image_pager);
		viewPager.setOnPageChangeListener(new PagerChangeListener(this));

		checkBox = (CheckBox) findViewById(R.id.image_checkBox);

		Intent intent = getIntent();
		currentDirPath = intent.getStringExtra("EXTRA_CURRENT_DIR_PATH");
		currentFileName = intent.getStringExtra("EXTRA_CURRENT_FILE");

		// With no directory, the file name is used as the whole path; otherwise "/sdcard/DCIM" and
		// "a.jpg" give "/sdcard/DCIM/a.jpg".
		if (TextUtil.isEmpty(currentDirPath)) {
			currentFilePath = currentFileName;
		} else {
			currentFilePath = currentDirPath + "/" + currentFileName;
		}

		// Must follow the checkbox lookup and path setup, since createPageViews reads both.
		createPageViews();
		adapter = new PublishPictureViewAdapter(pageViews);

		viewPager.setAdapter(adapter);
		// Index 0 is the only page, because createPageViews adds exactly one view.
		viewPager.setCurrentItem(currentIndex);
		// Attached after the initial setChecked so that setting the starting state does not fire
		// this listener.
		checkBox.setOnCheckedChangeListener(new PhotoCheckChangeListener(this));
	}

	// 创建页卡内容
	private void createPageViews() {

		if (pageViews == null) {
			pageViews = new ArrayList<View>();
		} else {
			pageViews.clear();
		}

		ImageView imageView = new ImageView(this);
		imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		// RGB_565 stores two bytes per pixel against four for ARGB_8888, halving bitmap memory for
		// a full-screen image.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.img_gallery_loading)
				.showImageOnFail(R.drawable.img_gallery_load_failed)
				.cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		String imageUrl = Scheme.FILE.wrap(currentFilePath);
		ImageLoader.getInstance().displayImage(imageUrl, imageView, options);
		
		// 设置选中状态
		if (ImageAdapter.selectedPaths.contains(currentFilePath)) {
			checkBox.setChecked(true);
		} else {
			checkBox.setChecked(false);
		}

		pageViews.add(imageView);
	}
	
}
