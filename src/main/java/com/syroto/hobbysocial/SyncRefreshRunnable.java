/*
 * Applies a contact-sync result on the UI thread: success resets the message adapter and starts a
 * fresh load, while failure shows a toast and clears the list.
 */
package com.syroto.hobbysocial;

import com.syroto.hobbysocial.util.DialogUtil;

class SyncRefreshRunnable implements Runnable{

	final SyncSuccessRunnable syncTask;

	SyncRefreshRunnable(SyncSuccessRunnable syncTask) {
		super();
		this.syncTask = syncTask;
	}

	@Override
	public void run() {
		if (syncTask.success) {
			syncTask.listener.activity.messageAdapter.reset();
			syncTask.listener.activity.messageAdapter.load(false, false);
		} else {
			DialogUtil.shortToast(syncTask.listener.activity.getResources().getString(R.string.toast_sync_fail));
			syncTask.listener.activity.messageAdapter.clear();
		}
	}

}
