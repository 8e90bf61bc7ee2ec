/*
 * TextWatcher bound to a ChatActivity that switches its sendButton on or off from the text length;
 * the before and after callbacks do nothing.
 */
package com.syroto.hobbysocial;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables the send button only while the chat input holds text.
 */
class InputTextWatcher implements TextWatcher {
	final ChatActivity activity;

	InputTextWatcher(ChatActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// An empty box, length 0, disables sending.
		activity.sendButton.setEnabled(s.length() > 0);
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
