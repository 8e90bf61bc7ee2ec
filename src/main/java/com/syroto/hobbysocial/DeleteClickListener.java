/*
 * Handles a tap on the popup's delete entry by closing the shared static popup. It then opens a
 * confirm dialog whose buttons report to the activity's dialogListener.
 */
package com.syroto.hobbysocial;

import android.view.View;

import com.syroto.hobbysocial.view.ConfirmDialog;

class DeleteClickListener implements View.OnClickListener {
	
	final LifeItemLongClickListener parent;
	
	DeleteClickListener(LifeItemLongClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		// The popup is created and stored by LifeItemLongClickListener before this listener is
		// attached, so it is set whenever this runs.
		ActivityMeShowLife.popupWindow2.dismiss();
		
		// The dialog is stored on the activity so code there can reach it after show().
		parent.activity.dialog = ConfirmDialog.create(parent.activity.context,
				parent.activity.getResources().getString(R.string.me_show_life_delete_msg),
				"",
				parent.activity.getResources().getString(R.string.cancel),
				parent.activity.getResources().getString(R.string.ensure),
				-1, parent.activity.dialogListener);
		
		parent.activity.dialog.show();
	}

}
