/*
 * Runs LoadMoreTask one second after the chat list is pulled to refresh, posting it through a
 * Handler bound to the calling thread's looper.
 */
package com.syroto.hobbysocial;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

	final ChatActivity activity;
	RefreshListener(ChatActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		new Handler().postDelayed(new LoadMoreTask(this), 1000);
	}
}
