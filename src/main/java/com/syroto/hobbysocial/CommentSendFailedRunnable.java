/*
 * Does the same reset as CommentNetworkErrorRunnable but with a plain send-failed toast: sendMode
 * back to 1, replyTo cleared, send button relabelled and re-enabled.
 */
package com.syroto.hobbysocial;

import com.syroto.hobbysocial.util.DialogUtil;

class CommentSendFailedRunnable implements Runnable {
	CommentSendFailedRunnable(ActivityComment activity)
	{
		this.activity = activity;
	}

	final ActivityComment activity;

	@Override
	public void run()
	{
		DialogUtil.shortToast("发送失败");
		activity.sendMode = 1;
		activity.replyTo = "";
		activity.sendButton.setText(R.string.chat_button_send_message);
		activity.sendButton.setEnabled(true);
	}
}
