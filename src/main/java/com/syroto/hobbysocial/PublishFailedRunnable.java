/*
 * Resets the publish screen after a failed publish: shows a fixed toast, dismisses the progress
 * dialog, clears the publishing flag and enables the right button for a retry.
 */
package com.syroto.hobbysocial;

import com.syroto.hobbysocial.util.DialogUtil;

class PublishFailedRunnable implements Runnable {
	
	final ActivityPublishPhoto activity;
	
	PublishFailedRunnable(ActivityPublishPhoto activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		DialogUtil.shortToast("发布失败");
			
		activity.progressDialog.dismiss();
		activity.publishing = false;
		activity.setRightButtonEnabled(true);
	}
	
}
