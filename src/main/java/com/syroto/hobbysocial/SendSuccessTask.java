/*
 * Runs on the UI thread after a send succeeds, handing the sent message to HuanxinChatManager's
 * handleMessage.
 */
package com.syroto.hobbysocial;

import com.syroto.hobbysocial.huanxin.HuanxinChatManager;

class SendSuccessTask implements Runnable {
	final SendMessageCallback parent;

	SendSuccessTask(SendMessageCallback parent) {
		super();
		this.parent = parent;
	}
	@Override
	public void run() {
		((HuanxinChatManager) HuanxinChatManager.getInstance()).handleMessage(parent.message);
	}
}
