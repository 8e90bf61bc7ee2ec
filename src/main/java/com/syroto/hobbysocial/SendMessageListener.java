/*
 * Turns non-empty input into a text message to the current chat partner when the send button is
 * clicked.
 */
package com.syroto.hobbysocial;

import android.text.TextUtils;
import android.view.View;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;

class SendMessageListener implements View.OnClickListener{
	final ChatActivity activity;

	SendMessageListener(ChatActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Only an empty string is rejected, so whitespace-only text is still sent.
		if (!TextUtils.isEmpty(activity.inputEditText.getText().toString())){
			EMConversation conversation = EMChatManager.getInstance().getConversation(activity.toUserName);
			EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
            TextMessageBody textBody = new TextMessageBody(activity.inputEditText.getText().toString());
            message.addBody(textBody);
			message.setReceipt(activity.toUserName);	
			// The message is added, shown and the input cleared before sendMessage runs; the
			// result arrives later through SendMessageCallback.
			conversation.addMessage(message);
			activity.chatAdapter.notifyDataSetChanged();	
			activity.messageListView.setSelection(activity.messageListView.getCount()-1);
			activity.inputEditText.setText("");
			
			EMChatManager.getInstance().sendMessage(message, new SendMessageCallback(this,message));//sending message
		}
	}
}
