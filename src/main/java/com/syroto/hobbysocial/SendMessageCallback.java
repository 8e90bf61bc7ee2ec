/*
 * Moves the results of sending one message to the UI thread. A failure posts SendErrorTask and a
 * success posts SendSuccessTask, while progress is ignored. The message is kept so the success
 * task can pass it on.
 */
package com.syroto.hobbysocial;

import com.easemob.EMCallBack;
import com.easemob.chat.EMMessage;

class SendMessageCallback implements EMCallBack {
	final SendMessageListener parent;
	final EMMessage message;
	SendMessageCallback(SendMessageListener parent, EMMessage message) {
		super();
		this.parent = parent;
		this.message = message;
	}

	@Override
	public void onError(int code, String error) {
		parent.activity.runOnUiThread(new SendErrorTask(this));
	}
	@Override
	public void onProgress(int progress, String status) {
	}
	@Override
	public void onSuccess() {
		parent.activity.runOnUiThread(new SendSuccessTask(this));
	}
}
