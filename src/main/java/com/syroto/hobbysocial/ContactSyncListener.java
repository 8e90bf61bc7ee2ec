/*
 * Receives the contact-sync result and hands it to SyncSuccessRunnable on the
 * InformationActivity's UI thread, which then refreshes or clears the message list.
 */
package com.syroto.hobbysocial;

import com.syroto.hobbysocial.util.LogUtil;
import com.syroto.hobbysocial.huanxin.helper.ContactSyncCallback;

class ContactSyncListener implements ContactSyncCallback{

	final InformationActivity activity;

	ContactSyncListener(InformationActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSyncSucess(boolean success) {
		LogUtil.d("on contact list sync success:" + success);
		activity.runOnUiThread(new SyncSuccessRunnable(this, success));
	}

}
