/*
 * Runs on the UI thread when sending a chat message fails.
 */
package com.syroto.hobbysocial;

class SendErrorTask implements Runnable {
	final SendMessageCallback parent;

	SendErrorTask(SendMessageCallback parent) {
		super();
		this.parent = parent;
	}

	@Override
	public void run() {
	}
}
