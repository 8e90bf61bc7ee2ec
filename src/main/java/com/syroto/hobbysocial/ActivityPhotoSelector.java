/*
 * Bottom sheet offering two sources for a photo. The camera option calls takePhoto through
 * SelectorTopClickListener, and the gallery option calls pickFromGallery through
 * SelectorBottomClickListener. Both start activities for a result, and onActivityResult finishes
 * this activity with RESULT_OK or RESULT_CANCELED depending on what came back. Camera photos are
 * written to a file created here; its path survives recreation through the saved instance state,
 * and on success it is added to ImageAdapter.selectedPaths and registered in the media store.
 */
package com.syroto.hobbysocial;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.syroto.hobbysocial.app.AppApplication;
import com.syroto.hobbysocial.common.BaseActivity;
import com.syroto.hobbysocial.common.Parameter;
import com.syroto.hobbysocial.photoutil.ImageAdapter;
import com.syroto.hobbysocial.photoutil.PhotoFileUtil;
import com.syroto.hobbysocial.photoutil.PictureGalleryActivity;
import com.syroto.hobbysocial.util.DialogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ActivityPhotoSelector extends BaseActivity {

	@Parameter(name = "SHOUD_GOTO_ASK")
	private boolean shouldGotoAsk = false;

	// 是否需要裁剪
	@Parameter(name = "crop_flag")
	private boolean cropEnabled = false;
	View rootView;
	private TextView cameraOption;
	private TextView galleryOption;
	private Context context;
	private File photoFile;

	@Parameter(name = "photo_select_dialog_title")
	private int dialogTitleResId = R.string.photo_dialog_title;

	// 要选择的图片类型
	@Parameter(name = "PHOTO_SELECT_TYPE")
	private int photoSelectType = 0;

	// 是否是文章输入页图片功能
	@Parameter(name = "INPUT_KEY_ARTICLE")
	private boolean articleInput = false;

	@Parameter(name = "RETURN_DATA_TYPE")
	private int returnDataType = 1;
	/**
	 * Number of photos already chosen; it is compared with PictureGalleryActivity.maxCount and
	 * passed on to the gallery.
	 */
	@Parameter(name = "SELECTED_COUNT")
	private int selectedCount = 0;
	private DialogUtil dialogUtil = new DialogUtil();
	// 已选照片地址
	private List<String> selectedPaths = new ArrayList<String>();

	/**
	 * Builds a launch intent with cropping off, carrying how many photos are already selected.
	 */
	public static Intent createIntent(Context context, int selectedCount) {
		Intent intent = new Intent(context, ActivityPhotoSelector.class);
		intent.putExtra("crop_flag", false);
		intent.putExtra("SELECTED_COUNT", selectedCount);
		return intent;
	}

	/**
	 * Capture is refused once selectedCount equals the gallery maximum. Otherwise the target file
	 * is created first, and a null or missing file closes the sheet with a toast before the camera
	 * starts.
	 */
	final void takePhoto() {
		// 如果数量已达到最大
		if (PictureGalleryActivity.maxCount == selectedCount) {
			DialogUtil.shortToast("选择图片数量已达到最大");
			finish();
		} else {
			photoFile = PhotoFileUtil.createImageFile("/HobbyApp/Photo");
			if ((photoFile == null) || (!photoFile.exists())) {
				DialogUtil.shortToast(R.string.photo_unavailable);
				finish();
				return;
			}
			Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
			// The camera writes the full image to this file URI; request code 0 identifies the
			// capture in onActivityResult.
			intent.putExtra("output", Uri.fromFile(photoFile));
			intent.putExtra("android.intent.extra.screenOrientation", 1); // ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
			try {
				startActivityForResult(intent, 0);
			} catch (Exception e) {
				DialogUtil.shortToast(R.string.photo_not_exist);
				finish();
			}
		}
	}

	final void pickFromGallery() {
		// "mounted" is the value of Environment.MEDIA_MOUNTED; without mounted external storage
		// the gallery is not opened.
		if (!Environment.getExternalStorageState().equals("mounted")) {
			DialogUtil.shortToast("暂无外部存储");
			finish();
			return;
		}
		Intent intent = new Intent(this, PictureGalleryActivity.class);
		intent.putExtra("SELECTED_COUNT", selectedCount);
		startActivityForResult(intent, 3);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code 0 is RESULT_CANCELED, so a cancellation from either source closes the sheet
		// as cancelled.
		if (resultCode == 0) {
			setResult(RESULT_CANCELED);
			finish();
		} else {
			// Request code 3 is the gallery; this sheet only forwards its success as RESULT_OK.
			if (requestCode == 3) {
				setResult(RESULT_OK);
				finish();
			} else {
				try {
					// For a camera result, the photo is recorded only if the file still exists.
					if ((requestCode == 0) && (photoFile != null)
							&& (photoFile.exists())) {
						ImageAdapter.selectedPaths.add(photoFile.getPath());
						// The title stored in the media store is the file name without its
						// extension.
						int dotIndex = photoFile.getName().lastIndexOf(".");
						ContentResolver resolver = getContentResolver();
						ContentValues values = new ContentValues();
						values.put("title", photoFile.getName()
								.substring(0, dotIndex));
						values.put("mime_type", "image/jpeg");
						values.put("_data", photoFile.getPath());
						// Inserting a row whose _data points to the file makes the capture visible
						// to media store image queries.
						resolver.insert(
								MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
								values);
						setResult(RESULT_OK);
						finish();
					}
				} catch (Exception e) {
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 去掉标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
		setContentView(R.layout.activity_photo_selector);
		this.context = this;
		this.rootView = findViewById(R.id.fragment_underline);
		this.cameraOption = ((TextView) findViewById(R.id.takePhoto_option_tv));
		this.cameraOption.setTypeface(AppApplication.tf);
		this.cameraOption
				.setOnClickListener(new SelectorTopClickListener(this));
		this.galleryOption = ((TextView) findViewById(R.id.pickPhoto_option_tv));
		this.galleryOption.setTypeface(AppApplication.tf);
		this.galleryOption
				.setOnClickListener(new SelectorBottomClickListener(this));
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.gravity = Gravity.BOTTOM;
		getWindow().setAttributes(params);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Reapplies the push-up transition when the sheet pauses.
		overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Restores the camera target file if the activity was recreated while the camera was open,
		// so onActivityResult can still find it.
		String photoPath = savedInstanceState.getString("result_photo_file");
		if (photoPath != null) {
			this.photoFile = new File(photoPath);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saved only when a capture target exists; onRestoreInstanceState reads the same key.
		if (photoFile != null)
			outState.putString("result_photo_file", photoFile.toString());
	}
}
