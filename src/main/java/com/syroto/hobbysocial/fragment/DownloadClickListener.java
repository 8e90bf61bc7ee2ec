/*
 * Downloads the image on the pager's current page, using the pager position as an index into the
 * fragment's media list, and hands the file to the download listeners.
 */
package com.syroto.hobbysocial.fragment;

import android.view.View;
import android.view.View.OnClickListener;

import com.syroto.hobbysocial.network.API;

class DownloadClickListener implements OnClickListener {

	PhotoDetailFragment fragment;

	DownloadClickListener(PhotoDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		int position = fragment.mViewPager.getCurrentItem();
		String url = fragment.mMediaInfoList.get(position).url;
		API.download(url, new DownloadSuccessListener(this),
				new DownloadErrorListener(this));
	}
}
