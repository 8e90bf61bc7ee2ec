/*
 * Turns share result messages into UI feedback on the handler's thread. 301 and 302 show error and
 * cancel toasts, 300 passes the String in obj to showShareResult, and any other code does nothing.
 */
package com.syroto.hobbysocial;

import android.os.Handler;
import android.os.Message;

import com.syroto.hobbysocial.util.DialogUtil;

class ShareHandler extends Handler {
	
	final ActivityMeShare activity;
	
	ShareHandler(ActivityMeShare activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		switch (msg.what) {
		case 301:
			DialogUtil.shortToast(activity.getString(R.string.share_error));
			break;
		case 302:
			DialogUtil.shortToast(activity.getString(R.string.share_cancel));
			break;
		case 300:
			activity.showShareResult((String) msg.obj);
			break;
		}
	}
}
