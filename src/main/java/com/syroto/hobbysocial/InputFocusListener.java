package com.syroto.hobbysocial;

import android.view.View;

class InputFocusListener implements View.OnFocusChangeListener{

	final ChatActivity activity;

	InputFocusListener(ChatActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * Swaps the input bar background as the input gains or loses focus.
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			activity.bottomLayout.setBackgroundResource(2130837845);
		} else {
			activity.bottomLayout.setBackgroundResource(2130837846);
		}
	}
}
