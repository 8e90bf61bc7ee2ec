/*
 * A bottom sheet, full width and anchored to the screen bottom, that offers camera capture or
 * album selection for a new avatar. It serves as its own PhotoPickerCallback: picker results
 * arriving in onActivityResult go to PhotoResultHandler, and the callback methods finish the
 * activity with a result. Only onPhotoUri reports RESULT_OK, putting the Uri under
 * "result_photo_file", which ActivityMeBasicInfo reads for request code 1.
 */
package com.syroto.hobbysocial;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.syroto.hobbysocial.app.AppApplication;
import com.syroto.hobbysocial.common.BaseActivity;
import com.syroto.hobbysocial.photo.PhotoPickerCallback;
import com.syroto.hobbysocial.photo.PhotoResultHandler;
import com.syroto.hobbysocial.photo.PickerConfig;

public class ActivityMeAvatar extends BaseActivity implements PhotoPickerCallback{
	
	private Context hostContext;
	private TextView pickPhotoText;
	private TextView takePhotoText;
	View rootView;
	
	/**
	 * Handed to the photo code through getOptions, with PickerConfig defaults left unchanged.
	 */
	PickerConfig photoOptions = new PickerConfig();
	
	@Override
	public PickerConfig getOptions() {
		return photoOptions;
	}
	
	@Override
	public void onPhotoUri(Uri uri) {
		Intent intent = new Intent();
		intent.putExtra("result_photo_file", uri);
		setResult(RESULT_OK, intent);
		finish();		
	}

	/**
	 * A plain file path is not passed back. The caller sees RESULT_CANCELED with an empty intent,
	 * as it does for close.
	 */
	@Override
	public void onPhotoPath(String path) {
		Intent intent = new Intent();
		setResult(RESULT_CANCELED, intent);
		finish();
	}

	@Override
	public Activity getActivity() {
		return this;
	}

	@Override
	public void close() {
		Intent intent = new Intent();
		setResult(RESULT_CANCELED, intent);
		finish();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);

		// The super call runs first. The handler then gets this activity as the callback that
		// receives the outcome.
		PhotoResultHandler.handleResult(this, requestCode, resultCode, data);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		overridePendingTransition(R.anim.actionsheet_dialog_in,
       		R.anim.actionsheet_dialog_out);
		setContentView(R.layout.activity_me_avatar);
		hostContext = this;
		
		rootView = findViewById(R.id.id_content_layout);
		// Changes the window attributes so the sheet spans the full width and sits at the bottom.
		// The attributes take effect only once set back on the window.
		WindowManager.LayoutParams wl = getWindow().getAttributes();
		wl.width = WindowManager.LayoutParams.MATCH_PARENT;
		wl.gravity = Gravity.BOTTOM;
		
		getWindow().setAttributes(wl);
		
		takePhotoText = (TextView)findViewById(R.id.tv_take_photo);
		takePhotoText.setTypeface(AppApplication.tf);
		takePhotoText.setOnClickListener(new AvatarCaptureClickListener(this));
		pickPhotoText = (TextView)findViewById(R.id.tv_select_from_album);
		pickPhotoText.setTypeface(AppApplication.tf);
		pickPhotoText.setOnClickListener(new AvatarPickClickListener(this));
	}
}
