/*
 * Switches the chat input bar from emoji to text when clicked: the bar gets its focused
 * background, the emoji panel is hidden, and the emoji button replaces the keyboard button.
 */
package com.syroto.hobbysocial;

import android.view.View;

class EmojiToggleListener implements View.OnClickListener{
	final ChatActivity activity;

	EmojiToggleListener(ChatActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.bottomLayout.setBackgroundResource(R.drawable.input_bar_bg_focused);		
		activity.emojiContainer.setVisibility(View.GONE);
		activity.showEmojiButton.setVisibility(View.VISIBLE);
		activity.showKeyboardButton.setVisibility(View.INVISIBLE);
		activity.emojiLayout.setVisibility(View.GONE);
	}
}
