/*
 * Runs after a publish fails: shows a fixed failure toast, closes the progress dialog, clears the
 * publishing flag and re-enables the right button so the user can retry.
 */
package com.syroto.hobbysocial;

import com.syroto.hobbysocial.util.DialogUtil;

class NetworkErrorRunnable implements Runnable {
	
	final ActivityPublishPhoto activity;
	
	NetworkErrorRunnable(ActivityPublishPhoto activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		DialogUtil.shortToast("网络故障，发布失败");
		
		activity.progressDialog.dismiss();
		activity.publishing = false;
		activity.setRightButtonEnabled(true);
	}
	
}
