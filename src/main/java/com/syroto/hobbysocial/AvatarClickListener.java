/*
 * Opens the friend detail screen for the avatar tapped in a chat row, passing the user id of
 * whichever side sent that message.
 */
package com.syroto.hobbysocial;

import android.content.Intent;
import android.view.View;

import com.easemob.chat.EMMessage;
import com.syroto.hobbysocial.controller.UserController;

class AvatarClickListener implements View.OnClickListener{

	final ChatAdapter adapter;
	final EMMessage message;

	AvatarClickListener(ChatAdapter adapter, EMMessage message) {
		super();
		this.adapter = adapter;
		this.message = message;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity.context, ActivityDetailFriend.class);

		// A received message belongs to the chat partner, whose id is held as a string and must
		// parse as an int; a sent message belongs to the signed-in user.
		if (message.direct == EMMessage.Direct.RECEIVE)
			intent.putExtra("INPUT_EXTRA_UID", Integer.parseInt(adapter.activity.toUserId));
		else
			intent.putExtra("INPUT_EXTRA_UID", (int)UserController.getInstance().getUid());

		adapter.activity.startActivity(intent);
	}
}
