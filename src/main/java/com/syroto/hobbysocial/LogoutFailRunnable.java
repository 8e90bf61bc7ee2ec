/*
 * Runs on the UI thread after a failed chat logout. It logs the failure, opens the login activity
 * with CLEAR_TOP and finishes the setting activity. Unlike the success path, it passes no mode
 * extra.
 */
package com.syroto.hobbysocial;

import android.content.Intent;

import com.syroto.hobbysocial.util.LogUtil;

class LogoutFailRunnable implements Runnable {

	@Override
	public void run() {
		LogUtil.d("HuanXin logout fail");
		Intent intent = new Intent(callback.handler.activity.context, LoginActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		callback.handler.activity.startActivity(intent);
		callback.handler.activity.finish();
	}
	
	final LogoutCallback callback;
	
	LogoutFailRunnable(LogoutCallback callback) {
		this.callback = callback;
	}

}
