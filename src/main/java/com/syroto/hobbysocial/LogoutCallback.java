/*
 * Passes the chat logout result to the setting activity's UI thread through runOnUiThread. Success
 * and error each post their own runnable, and progress reports are ignored.
 */
package com.syroto.hobbysocial;

import com.easemob.EMCallBack;

class LogoutCallback implements EMCallBack {
	
	@Override
	public void onError(int i, String s) {
		handler.activity.runOnUiThread(new LogoutFailRunnable(this));
	}

	@Override
	public void onProgress(int i, String s) {	}

	@Override
	public void onSuccess() {
		handler.activity.runOnUiThread(new LogoutSuccessRunnable(this));
		
	}

	
	final LogoutClickListener handler;
	
	LogoutCallback(LogoutClickListener handler) {
		this.handler = handler;
	}
	
}
