/*
 * Handles touches on the chat screen by hiding the soft keyboard and the emoji panel, and by
 * showing the emoji button in place of the keyboard button.
 */
package com.syroto.hobbysocial;

import android.view.MotionEvent;
import android.view.View;

class ChatTouchListener implements View.OnTouchListener{
	final ChatActivity activity;

	ChatTouchListener(ChatActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.hideKeyboard();
		activity.emojiContainer.setVisibility(View.GONE);
		activity.showEmojiButton.setVisibility(View.VISIBLE);
		activity.showKeyboardButton.setVisibility(View.INVISIBLE);
		activity.emojiLayout.setVisibility(View.GONE);
		// Returning false leaves the touch unconsumed, so the touched view still handles it.
		return false;
	}
}
