/*
 * Adds or removes the currently previewed image in the static ImageAdapter.selectedPaths list when
 * its checkbox changes, then returns RESULT_OK and closes the preview.
 */
package com.syroto.hobbysocial;

import android.app.Activity;
import android.widget.CompoundButton;

import com.syroto.hobbysocial.photoutil.ImageAdapter;
import com.syroto.hobbysocial.photoutil.PictureGalleryActivity;
import com.syroto.hobbysocial.util.DialogUtil;

class PhotoCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
	
	final ActivityPublishGalleryView activity;
	
	PhotoCheckChangeListener(ActivityPublishGalleryView activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			// At the cap, setChecked(false) re-enters this listener with false before the toast.
			// That nested call runs the remove branch and also sets the result and finishes the
			// screen.
			if (ImageAdapter.selectedPaths.size() == PictureGalleryActivity.maxCount) {
				activity.checkBox.setChecked(false);
				DialogUtil.shortToast("选择图片数量已达到最大");
				
				return;
			}
			
			ImageAdapter.selectedPaths.add(activity.currentFilePath);
		} else {
			ImageAdapter.selectedPaths.remove(activity.currentFilePath);
		}
		
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}

}
