/*
 * Passes ShareSDK results to the activity's handler as messages: 300 with the platform name on
 * completion, 301 on error and 302 on cancel, the last two with a null obj. Posting through the
 * handler moves the feedback onto the handler's thread.
 */
package com.syroto.hobbysocial;

import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

class ShareCallback implements PlatformActionListener {
	
	final ActivityMeShare activity;
	
	ShareCallback(ActivityMeShare activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(Platform platform, int action) {
		Message msg = activity.handler.obtainMessage();
		
		msg.what = 302;
		msg.obj = null;
		activity.handler.sendMessage(msg);
	}
	
	@Override
	public void onComplete(Platform platform, int action,
			HashMap<String, Object> result) {
		Message msg = activity.handler.obtainMessage();
		
		msg.what = 300;
		msg.obj = platform.getName();
		activity.handler.sendMessage(msg);
	}

	@Override
	public void onError(Platform platform, int action, Throwable t) {
		Message msg = activity.handler.obtainMessage();
		
		msg.what = 301;
		msg.obj = null;
		activity.handler.sendMessage(msg);
	}

}
