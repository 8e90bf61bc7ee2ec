/*
 * Forwards a folder row tap to the popup's listener, mapping the row position to the same index in
 * popup.items; taps do nothing while no listener is set.
 */
package com.syroto.hobbysocial.photoutil;

import android.view.View;
import android.widget.AdapterView;

class FolderItemClickListener implements AdapterView.OnItemClickListener {
	final FolderPopup popup;

	FolderItemClickListener(FolderPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		if (popup.listener != null)
			popup.listener.onFolderSelected(popup.items.get(position));
	}
}
