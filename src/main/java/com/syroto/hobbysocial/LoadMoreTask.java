/*
 * Loads up to 20 older messages above the oldest one shown when the chat list is pulled down at
 * its top. It reads and updates the activity's loading and scrollToBottom flags, and picks the
 * single or group loader by chatType. Every path ends by stopping the refresh spinner.
 */
package com.syroto.hobbysocial;

import com.easemob.chat.EMMessage;
import com.syroto.hobbysocial.util.DialogUtil;

import java.util.List;

class LoadMoreTask implements Runnable {
	final RefreshListener parent;
	LoadMoreTask(RefreshListener parent) {
		super();
		this.parent = parent;
	}

	@Override
	public void run() {
		// Older messages are fetched only while the first row is visible, no load is running and
		// scrollToBottom is still true; otherwise the no-more-messages toast shows.
		if (parent.activity.messageListView.getFirstVisiblePosition() == 0
				&& !parent.activity.loading && parent.activity.scrollToBottom) {
			List<EMMessage> messages;
			try {
				// Both loaders page back from the message id of the first adapter item; an empty
				// adapter or a loader failure lands in the catch.
				if (parent.activity.chatType == 1) {
					messages = parent.activity.conversation
							.loadMoreMsgFromDB(
									((EMMessage) parent.activity.chatAdapter.getItem(0)).getMsgId(),
									20);
				} else {
					messages = parent.activity.conversation
							.loadMoreGroupMsgFromDB(
									((EMMessage) parent.activity.chatAdapter.getItem(0)).getMsgId(),
									20);
				}
			} catch (Exception e) {
				parent.activity.refreshLayout.setRefreshing(false);
				return;
			}
			if (messages.size() > 0) {
				parent.activity.chatAdapter.notifyDataSetChanged();
				parent.activity.messageListView
						.setSelection(messages.size() - 1);
				// A short page, e.g. 12 messages instead of 20, means the start of the history was
				// reached, so later pulls only show the toast.
				if (messages.size() != 20)
					parent.activity.scrollToBottom = false;
			} else {
				parent.activity.scrollToBottom = false;
			}
			parent.activity.loading = false;
		} else {
			DialogUtil.shortToast(parent.activity.getResources().getString(R.string.no_more_messages));
		}
		parent.activity.refreshLayout.setRefreshing(false);
	}
}
