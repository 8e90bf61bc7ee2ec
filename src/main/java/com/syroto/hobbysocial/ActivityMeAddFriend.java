/*
 * Shows the add-friend screen, whose single tappable text view sends clicks to a
 * SearchFriendClickListener holding this activity.
 */
package com.syroto.hobbysocial;

import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.syroto.hobbysocial.common.TitleActivity;
import com.syroto.hobbysocial.util.FontUtil;

public class ActivityMeAddFriend extends TitleActivity {

	private TextView addFriendButton;
	
	Context context;
	
	private void initViews() {
		
		addFriendButton = (TextView) this.findViewById(R.id.add_friend_button);
		addFriendButton.setOnClickListener(new SearchFriendClickListener(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_me_addfriend);
		context = this;
		FontUtil.changeFonts(getContentView());
		setTitleLeftText("添加趣友");
		
		initViews();
	}

}
