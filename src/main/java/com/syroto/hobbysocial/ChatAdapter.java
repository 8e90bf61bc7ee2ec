/*
 * Backs the chat list with the conversation's messages and builds one row per message. getView
 * picks a received or sent layout by message direction. It fills the avatar from the partner's
 * stored details or the signed-in user's and attaches an AvatarClickListener. It renders emoji
 * text and shows a timestamp only where a gap separates a message from the one before it. Count,
 * items and ids all read the conversation live, so the list follows whatever it holds at draw
 * time.
 */
package com.syroto.hobbysocial;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.syroto.hobbysocial.Emoji.EmojiManager;
import com.syroto.hobbysocial.controller.UserController;
import com.syroto.hobbysocial.util.FontUtil;
import com.syroto.hobbysocial.util.TextUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;

class ChatAdapter extends BaseAdapter{

	/**
	 * Supplies the conversation, the partner's avatar, gender and id, the context and the shared
	 * imageOptions.
	 */
	final ChatActivity activity;
	/**
	 * Points at the hint text of the most recently built received row; each such row hides it.
	 */
	TextView hintView;

	ChatAdapter(ChatActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.conversation.getAllMessages().size();
	}

	@Override
	public Object getItem(int position) {
		return activity.conversation.getAllMessages().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		// Rebuilt on every call and stored on the activity: loading and failure placeholders,
		// memory and disk caching, RGB_565 bitmaps.
		activity.imageOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.ic_stub_loading)
		.showImageOnFail(R.drawable.ic_avatar_on_error)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();

		EMMessage message = activity.conversation.getAllMessages().get(position);
		// Every message uses a text row: a TextMessageBody has its text run through EmojiManager,
		// other bodies show empty content.
		TextMessageBody txtBody = (message.getBody() instanceof TextMessageBody) ? (TextMessageBody) message.getBody() : null;

		ImageView imageView;
		String avatarUrl;
		String genderStr;

		// A fresh row is inflated on each call; the passed-in view is not reused.
		if (message.direct == EMMessage.Direct.RECEIVE) {

			view = LayoutInflater.from(activity).inflate(R.layout.row_received_message, null);
			FontUtil.changeFonts((ViewGroup) view);
			hintView = (TextView)view.findViewById(R.id.hint_msg);
			hintView.setVisibility(View.GONE);

			avatarUrl = activity.toAvatar;
			genderStr = activity.toGender;

		} else {

			view = LayoutInflater.from(activity).inflate(R.layout.row_sent_message, null);
			FontUtil.changeFonts((ViewGroup) view);

			avatarUrl = UserController.getInstance().getAvatar();
			genderStr = Integer.toString(UserController.getInstance().getGender());

		}

		imageView = (ImageView) view.findViewById(R.id.iv_row_msg_avatar);

		// Without an avatar URL a gender placeholder is drawn: the gender string "2" gives the
		// woman icon and any other value the man icon.
		if (!TextUtils.isEmpty(avatarUrl))
			ImageLoader.getInstance().displayImage(avatarUrl, imageView, activity.imageOptions);
		else
			imageView.setImageResource((genderStr.equals("2")) ? R.drawable.ic_avatar_woman : R.drawable.ic_avatar_man);

		imageView.setOnClickListener(new AvatarClickListener(this, message));

		TextView txtView = (TextView) view.findViewById(R.id.tv_row_msg_content);
		txtView.setText(EmojiManager.parseEmoji(activity.context, (txtBody != null) ? txtBody.getMessage() : ""), TextView.BufferType.SPANNABLE);

		long msgTime = message.getMsgTime();
		boolean isTimeShow;
		if (position > 0) {
			EMMessage lastMessage = activity.conversation.getAllMessages().get(position-1);
			// The time shows only when more than 120,000 ms separate this message from the
			// previous one: a 90 s or exactly 120 s gap hides it, 121 s shows it, and the first
			// row always shows it.
			isTimeShow = (msgTime - lastMessage.getMsgTime() > 120*1000) ? true : false;
		} else {
			isTimeShow = true;
		}

		Date dateTime = new Date(msgTime);
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String strTime = TextUtil.formatTime(dateFormat.format(dateTime));
		TextView tvMsgTime = (TextView) view.findViewById(R.id.tv_row_msg_time);
		tvMsgTime.setText(strTime);

		if (isTimeShow)
			tvMsgTime.setVisibility(View.VISIBLE);
		else
			tvMsgTime.setVisibility(View.GONE);

		return view;
	}

}
