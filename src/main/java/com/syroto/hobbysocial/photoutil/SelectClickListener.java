/*
 * Toggles one image's selection in the static ImageAdapter.selectedPaths, notifying the adapter's
 * listener and updating the check mark and dark tint to match.
 */
package com.syroto.hobbysocial.photoutil;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.syroto.hobbysocial.R;
import com.syroto.hobbysocial.util.DialogUtil;

class SelectClickListener implements View.OnClickListener {
	final ImageAdapter adapter;
	final String path;
	final ImageView checkView;
	final ImageView imageView;

	SelectClickListener(ImageAdapter adapter, String path, ImageView checkView, ImageView imageView) {
		this.adapter = adapter;
		this.path = path;
		this.checkView = checkView;
		this.imageView = imageView;
	}

	@Override
	public void onClick(View view) {
		if (ImageAdapter.selectedPaths.contains(path)) {
			ImageAdapter.selectedPaths.remove(path);
			// The adapter's selectionListener must be set before any tap, as both adapter
			// creations in the activity do.
			adapter.selectionListener.onSelectionChanged();
			checkView.setImageResource(R.drawable.unselected);
			imageView.setColorFilter(null);
			return;
		}
		// Removal above is always allowed, but adding stops at the cap, e.g. with 12 of 12
		// selected a new tap only shows a toast.
		if (ImageAdapter.selectedPaths.size() == PictureGalleryActivity.maxCount) {
			DialogUtil.shortToast("选择图片数量已达到最大");
			return;
		}
		ImageAdapter.selectedPaths.add(path);
		adapter.selectionListener.onSelectionChanged();
		checkView.setImageResource(R.drawable.selected);
		imageView.setColorFilter(Color.parseColor("#77000000"));
	}
}
