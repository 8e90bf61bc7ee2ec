/*
 * Fills one folder row from an ImageFolder with its name, its cover image loaded from the cover
 * path, and its image count followed by the 张 suffix, e.g. a count of 42 gives "42张".
 */
package com.syroto.hobbysocial.photoutil;

import android.content.Context;

import com.syroto.hobbysocial.R;

import java.util.List;

class FolderListAdapter extends ItemAdapter<ImageFolder> {
	final FolderPopup popup;

	FolderListAdapter(FolderPopup popup, Context context, List folders, int layout) {
		super(context, folders, layout);
		this.popup = popup;
	}

	@Override
	public void bindView(ViewHolder holder, ImageFolder item, int position) {
		holder.setText(R.id.folder_name, item.getName());
		holder.loadImage(R.id.folder_cover, item.getCoverPath());
		holder.setText(R.id.folder_count, item.getCount() + "张");
	}

}
