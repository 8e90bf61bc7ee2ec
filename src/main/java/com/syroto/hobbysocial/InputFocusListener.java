/*
 * Swaps the chat input bar between its focused and normal backgrounds as the text field gains or
 * loses focus.
 */
package com.syroto.hobbysocial;

import android.view.View;

class InputFocusListener implements View.OnFocusChangeListener{

	final ChatActivity activity;

	InputFocusListener(ChatActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			activity.bottomLayout.setBackgroundResource(R.drawable.input_bar_bg_focused);
		} else {
			activity.bottomLayout.setBackgroundResource(R.drawable.input_bar_bg_normal);
		}
	}
}
