/*
 * Carries the sync result; it runs on the UI thread and hands itself to SyncRefreshRunnable, which
 * runOnUiThread then runs at once.
 */
package com.syroto.hobbysocial;

class SyncSuccessRunnable implements Runnable{

	final ContactSyncListener listener;
	final boolean success;

	SyncSuccessRunnable(ContactSyncListener listener, boolean success) {
		super();
		this.listener = listener;
		this.success = success;
	}

	@Override
	public void run() {
		listener.activity.runOnUiThread(new SyncRefreshRunnable(this));
	}
}
