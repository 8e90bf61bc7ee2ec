/*
 * Runs on the UI thread after a successful chat logout. It opens the login activity in forced mode
 * and finishes the setting activity.
 */
package com.syroto.hobbysocial;

import android.content.Intent;

import com.syroto.hobbysocial.util.LogUtil;

class LogoutSuccessRunnable implements Runnable {

	@Override
	public void run() {
		LogUtil.d("HuanXin logout successfully");
		Intent intent = new Intent(callback.handler.activity.context, LoginActivity.class);
		intent.putExtra(LoginActivity.modeExtraKey, LoginActivity.MODE_FORCED);
		// CLEAR_TOP closes any activities above an existing login activity instead of stacking a
		// new one on them.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		callback.handler.activity.startActivity(intent);
		callback.handler.activity.finish();
	}
	
	final LogoutCallback callback;
	
	LogoutSuccessRunnable(LogoutCallback callback) {
		this.callback = callback;
	}

}
