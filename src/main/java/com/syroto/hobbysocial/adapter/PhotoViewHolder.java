/*
 * Caches the thumbnail and caption views of one inflated publish-photo row, so getView can reuse
 * them.
 */
package com.syroto.hobbysocial.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class PhotoViewHolder {

	ImageView image;
	TextView text;
	
	final PublishPhotoAdapter adapter;
	
	PhotoViewHolder(PublishPhotoAdapter adapter)
	{
		this.adapter = adapter;
	}
}
