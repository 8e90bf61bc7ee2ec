/*
 * Lets the user write a message and send a friend request to the user whose id arrives in
 * "REQUEST_EXTRA_INVITE". It is started for a result by ActivityDetailFriend. The back key and the
 * left button both return RESULT_CANCELED, while the right button posts the request to the
 * FriendInvite listeners.
 */
package com.syroto.hobbysocial;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.syroto.hobbysocial.common.TitleActivity;
import com.syroto.hobbysocial.model.v4.AddFriend;
import com.syroto.hobbysocial.model.v4.AddFriendRequest;
import com.syroto.hobbysocial.network.API;

public class ActivityDetailFriendInvite extends TitleActivity {
	
	private String targetUserId;
	private EditText messageEdit;
	
	/**
	 * Disables the send button before posting, so repeated taps cannot send duplicate requests.
	 */
	private void sendFriendRequest(String userId, String message) {
		
		setRightButtonEnabled(false);
		
		API.post(AddFriendRequest.create(userId, message, Boolean.valueOf(true)), AddFriend.class, new FriendInviteSuccessListener(this), new FriendInviteErrorListener(this));
	}
	
	/**
	 * Cancelling lets the caller re-enable its invite button without marking a request as sent.
	 */
	@Override
	public void onBackPressed() {
		setResult(RESULT_CANCELED);
		super.onBackPressed();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.act_user_info_invite);
		setTitleLeftText("申请加为好友");
		setRightButtonText("发送");
		setRightButtonBackground(R.drawable.shape_c_btn_send_default);
		
		// Kept as a string; it is passed unchanged to AddFriendRequest.
		targetUserId = getIntent().getStringExtra("REQUEST_EXTRA_INVITE");
		messageEdit = (EditText) findViewById(R.id.ev_comment_content);
	}
	
	@Override
	public void onLeftButtonClicked(View v) {
		setResult(RESULT_CANCELED);
		super.onLeftButtonClicked(v);
	}
	
	/**
	 * The typed text is sent as is, so an empty message is still posted.
	 */
	@Override
	public void onRightButtonClicked(View v) {
		super.onRightButtonClicked(v);
		String content = messageEdit.getText().toString();
		sendFriendRequest(targetUserId, content);
	}
}
