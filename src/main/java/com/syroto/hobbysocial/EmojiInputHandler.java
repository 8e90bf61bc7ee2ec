package com.syroto.hobbysocial;

import android.text.SpannableString;

import com.syroto.hobbysocial.Emoji.EmojiInputListener;

class EmojiInputHandler implements EmojiInputListener {
	final ChatActivity activity;

	EmojiInputHandler(ChatActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onBackspace() {
		// Backspace at position 0 does nothing.
		final int selectionNow = activity.inputEditText.getSelectionStart();
		final String text = activity.inputEditText.getText().toString();
		if (selectionNow > 0) {
			// The character before the cursor is checked, and the tag's "[" is looked for back from
			// there. Example: "hi[smile]yo" with the cursor at 9 deletes 2..9, leaving "hiyo".
			final String subtext = text.substring(selectionNow - 1, selectionNow);
			if ("]".equals(subtext)) {
				// an emoji tag like "[name]" is removed as a whole
				final int begin = text.lastIndexOf("[", selectionNow - 1);
				if (begin >= 0) {
					activity.inputEditText.getText().delete(begin, selectionNow);
				} else {
					activity.inputEditText.getText().delete(selectionNow - 1,selectionNow);
				}
			} else {
				activity.inputEditText.getText().delete(selectionNow - 1,selectionNow);
			}
		}
	}

	@Override
	public void onEmojiSelected(SpannableString spannableString) {
		// A null emoji is ignored.
		if (spannableString != null) {
			activity.inputEditText.append(spannableString);
		}
	}
}
