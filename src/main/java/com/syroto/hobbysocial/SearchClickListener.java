/*
 * Starts a new friend search from the keyword box. It hides the soft keyboard, stores the keyword
 * that the adapter highlights, shows the result hint, then resets the adapter and loads the first
 * page.
 */
package com.syroto.hobbysocial;

import android.view.View;

class SearchClickListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		if (activity.inputMethodManager != null && activity.inputMethodManager.isActive()
				&& activity.getCurrentFocus() != null) {
			activity.inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus()
					.getWindowToken(), 0);
		}

		activity.keyword = activity.keywordInput.getText().toString();
		activity.emptyHint.setText("搜索“" + activity.keyword + "”结果");
		activity.emptyLayout.setVisibility(View.VISIBLE);
		// With this flag set, the first response scrolls the list back to the top, and then
		// SearchResponseListener clears the flag.
		activity.hasMore = true;
		activity.friendAdapter.reset();
		activity.friendAdapter.load(false, false);
	}

	final ActivityMeSearchFriend activity;

	SearchClickListener(ActivityMeSearchFriend activity) {
		this.activity= activity;
	}
	
}
