/*
 * Inflates the custom chat layout and attaches an EmojiManager to the emoji panel inside
 * ChatSoftInputLayout, with no other wiring.
 */
package com.syroto.hobbysocial;

import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.LinearLayout;

import com.syroto.hobbysocial.Emoji.ChatSoftInputLayout;
import com.syroto.hobbysocial.Emoji.EmojiManager;
import com.syroto.hobbysocial.common.TitleActivity;

public class ChatActivityCustom extends TitleActivity {
	private Context context;
	private EmojiManager emojiManager;
	private LinearLayout emojiLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_chat_custom);
		context = this;
		ChatSoftInputLayout emojiContainer = (ChatSoftInputLayout) findViewById(R.id.chat_soft_input_layout);
		// The emoji layout is looked up inside the soft-input container, not from the whole
		// activity view.
		emojiLayout = (LinearLayout) emojiContainer.findViewById(R.id.emoji_layout);
		emojiManager = new EmojiManager(context, emojiLayout);
	}
}
