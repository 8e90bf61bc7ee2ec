/*
 * Opens the preview screen for a tapped cell, passing the adapter's directory and the cell's item:
 * with the all-images adapter the directory is empty and the item a full path, with a folder
 * adapter the item is a bare file name. Request code 0 is what onActivityResult checks.
 */
package com.syroto.hobbysocial.photoutil;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.syroto.hobbysocial.ActivityPublishGalleryView;

class GalleryItemClickListener implements AdapterView.OnItemClickListener {
	final PictureGalleryActivity activity;

	GalleryItemClickListener(PictureGalleryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		Intent starter = new Intent(activity.getApplicationContext(), ActivityPublishGalleryView.class);
		starter.putExtra("EXTRA_CURRENT_DIR_PATH", activity.imageAdapter.currentDir);
		starter.putExtra("EXTRA_CURRENT_FILE", activity.imageAdapter.getItem(position));
		activity.startActivityForResult(starter, 0);
	}

}
