/*
 * Runs a one-to-one chat screen with the user named in the launch intent. onCreate reads the peer
 * from the intent extras, builds the input bar and emoji panel, then loads the stored conversation
 * into a list backed by ChatAdapter. Between onResume and onStop the activity is registered for
 * chat SDK events and pushed on HuanxinChatManager's activity stack. A new message from the open
 * peer is handled, shown on the UI thread and signalled with vibration and tone. Any other message
 * goes to the notifier, after a contact sync if the sender is not yet in FriendDao.
 */
package com.syroto.hobbysocial;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.syroto.hobbysocial.Emoji.EmojiInputListener;
import com.syroto.hobbysocial.Emoji.EmojiManager;
import com.syroto.hobbysocial.common.TitleActivity;
import com.syroto.hobbysocial.database.FriendDao;
import com.syroto.hobbysocial.huanxin.HuanxinChatManager;
import com.syroto.hobbysocial.huanxin.ChatManagerHolder.ChatSession;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

public class ChatActivity extends TitleActivity implements OnClickListener, EMEventListener {
	RelativeLayout bottomLayout;
	EditText inputEditText;
	Button sendButton;
	View emojiContainer;
	LinearLayout emojiLayout;
	ImageView showEmojiButton;
	ImageView showKeyboardButton;
	private EmojiManager emojiManager;
	/**
	 * Set by loadConversation and stays null until initChat runs it.
	 */
	EMConversation conversation;
	SwipeRefreshLayout refreshLayout;
	boolean loading;
	ChatAdapter chatAdapter;
	ListView messageListView;
	int chatType;
	private String fromUser;
	String toUserId;
	String toUserName;
	String toAvatar;
	String toGender;
	private String toNickname;
	/**
	 * Most messages loadConversation pulls from the local database in one batch.
	 */
	private final int pageSize = 20;
	boolean scrollToBottom = true;
	private InputMethodManager inputMethodManager;
	Context context;
	DisplayImageOptions imageOptions;
	
	private void initViews() {
		messageListView = (ListView) findViewById(R.id.message_list);
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
		refreshLayout.setColorScheme(android.R.color.holo_blue_bright,
				android.R.color.holo_green_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light);
		refreshLayout.setOnRefreshListener(new RefreshListener(this));
		bottomLayout = (RelativeLayout) findViewById(R.id.bottom_layout);
		bottomLayout.setBackgroundResource(R.drawable.title_bar_bg);
		inputEditText = (EditText) findViewById(R.id.input_text);
		inputEditText.setOnFocusChangeListener(new InputFocusListener(this));
		inputEditText.setOnClickListener(new EmojiToggleListener(this));
		inputEditText.addTextChangedListener(new InputTextWatcher(this));
		sendButton = (Button) findViewById(R.id.send_button);
		sendButton.setOnClickListener(new SendMessageListener(this));
		emojiContainer = findViewById(R.id.emoji_container);
		emojiLayout = (LinearLayout) findViewById(R.id.emoji_layout);
		showEmojiButton = (ImageView) findViewById(R.id.show_emoji_button);
		showEmojiButton.setOnClickListener(this);
		showKeyboardButton = (ImageView) findViewById(R.id.show_keyboard_button);
		showKeyboardButton.setOnClickListener(this);
		// Built with context, so onCreate must assign context before it calls initViews.
		emojiManager = new EmojiManager(context, emojiLayout);
		// emojiListener is set by a field initializer, so it already exists when onCreate reaches
		// this line.
		emojiManager.setEmojiInputListener(emojiListener);
	}
	
	private void initChat() {
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// 1: single chat, 2: group chat, 3: chat room
		chatType = 1;
		// chatType is fixed at 1 just above, so this branch always runs; a chat room (3) would
		// skip both the history and the message list.
		if(chatType != 3) {
			loadConversation();
			setupMessageList();
		}
	}
	
	final void hideKeyboard() {
		// The keyboard is hidden only if the window is not already in the hidden soft-input state
		// and some view has focus, because the window token comes from the focused view.
		if(getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
				&& getCurrentFocus() != null) {
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
	
	protected void loadConversation() {
		// toUserName is the conversation key, so the intent must supply EXTRA_CHAT_TO_USER_NAME
		// before initChat runs.
		if(chatType == 1)
			conversation = EMChatManager.getInstance().getConversationByType(toUserName, EMConversation.EMConversationType.Chat);
		else if(chatType == 2)
			conversation = EMChatManager.getInstance().getConversationByType(toUserName, EMConversation.EMConversationType.GroupChat);
		else if(chatType == 3)
			conversation = EMChatManager.getInstance().getConversationByType(toUserName, EMConversation.EMConversationType.ChatRoom);
		// Marks all messages read as soon as the screen opens, before any history is loaded.
		conversation.markAllMessagesAsRead();
		List<EMMessage> messages = conversation.getAllMessages();
		int count = messages != null ? messages.size() : 0;
		// Loads more history only when memory holds fewer than both the stored total and one page:
		// with 5 cached of 100 stored, 5 < 100 and 5 < 20, so up to 20 older messages are read.
		if(count < conversation.getAllMsgCount() && count < pageSize) {
			// Stays null when nothing is cached, so the database load starts from the newest
			// message rather than before a given id.
			String msgId = null;
			if(messages != null && messages.size() > 0)
				msgId = messages.get(0).getMsgId();
			// Single chats use loadMoreMsgFromDB; groups and chat rooms use the group variant.
			if(chatType == 1)
				conversation.loadMoreMsgFromDB(msgId, pageSize);
			else
				conversation.loadMoreGroupMsgFromDB(msgId, pageSize);
		}
	}
	
	protected void setupMessageList() {
		chatAdapter = new ChatAdapter(this);
		messageListView.setAdapter(chatAdapter);
		// Jumps to the last row so the newest message is visible; the guard keeps an empty list
		// from being asked for row -1.
		if(messageListView.getCount() > 0)
			messageListView.setSelection(messageListView.getCount() - 1);
		messageListView.setOnTouchListener(new ChatTouchListener(this));
	}
	
	public void setModeVoice(View v) {
		hideKeyboard();
	}
	
	public void setModeKeyboard(View v) {
		
	}
	
	public void back(View view) {
		finish();
	}
	
	public void more(View view) {
		
	}
	

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if(id == R.id.show_emoji_button) {
			// Opens the emoji panel, swaps the emoji button for the keyboard button and drops the
			// soft keyboard so the two do not overlap.
			emojiContainer.setVisibility(View.VISIBLE);
			showEmojiButton.setVisibility(View.INVISIBLE);
			showKeyboardButton.setVisibility(View.VISIBLE);
			emojiLayout.setVisibility(View.VISIBLE);
			hideKeyboard();
		} else if(id == R.id.show_keyboard_button) {
			// Restores the emoji button and collapses the panel; it does not open the soft
			// keyboard itself.
			showEmojiButton.setVisibility(View.VISIBLE);
			showKeyboardButton.setVisibility(View.INVISIBLE);
			emojiLayout.setVisibility(View.GONE);
			emojiContainer.setVisibility(View.GONE);
		}
	}
	
	/**
	 * A field initializer runs before onCreate, so initViews can hand this listener to the
	 * EmojiManager.
	 */
	EmojiInputListener emojiListener = new EmojiInputHandler(this);
	
	private void postMessage(final EMMessage message) {
		// SDK events may arrive off the main thread, so the message is passed to the list through
		// runOnUiThread.
		runOnUiThread(new IncomingMessageTask(this, message));
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_chat);
		context = this;
		// All extras are read before initViews and initChat, because loadConversation keys the
		// conversation on toUserName.
		fromUser = getIntent().getStringExtra("EXTRA_CHAT_FROM_USER");
		toUserId = getIntent().getStringExtra("EXTRA_CHAT_TO_USER_ID");
		toUserName = getIntent().getStringExtra("EXTRA_CHAT_TO_USER_NAME");
		toNickname = getIntent().getStringExtra("EXTRA_CHAT_TO_USER_NICKNAME");
		toAvatar = getIntent().getStringExtra("EXTRA_CHAT_TO_USER_AVATAR");
		toGender = getIntent().getStringExtra("EXTRA_CHAT_TO_USER_GENDER");
		setTitleLeftText(toNickname);
		initViews();
		initChat();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	

	@Override
	public void onEvent(EMNotifierEvent event) {
		switch (event.getEvent()) {
		case EventNewMessage:{
			EMMessage message = (EMMessage) event.getData();
			String username = null;
			// Group and chat-room conversations are keyed by the recipient, which is the group or
			// room; single chats are keyed by the sender.
			if(message.getChatType() == EMMessage.ChatType.GroupChat || message.getChatType() == EMMessage.ChatType.ChatRoom)
				username = message.getTo();
			else
				username = message.getFrom();
			// Messages for the open peer are shown here; others only raise a notification.
			if(username.equals(toUserName)) {
				((HuanxinChatManager)HuanxinChatManager.getInstance()).handleMessage(message);
				postMessage(message);
				ChatSession.getInstance().getNotifier().vibrateAndPlayTone(message);
			} else {
				// FriendDao is looked up by chat user name to decide whether contacts must be
				// synced first.
				FriendDao friendDb = new FriendDao(context);
				if(!friendDb.existsByImUname(username)) {
					// sender not in local contacts yet: handle the message after the contacts are synced
					ChatSession.getInstance().syncContacts(new UserListCallback(this, friendDb, message));
				} else {
					// Known sender in another conversation: notify, then pass the message to the
					// chat manager.
					ChatSession.getInstance().getNotifier().onNewMessage(message);
					((HuanxinChatManager)HuanxinChatManager.getInstance()).handleMessage(message);
				}
			}
			break;
		}
		case EventDeliveryAck: {
			EMMessage message = (EMMessage) event.getData();
			break;
		}
		case EventReadAck: {
			EMMessage message = (EMMessage) event.getData();
			break;
		}
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		((HuanxinChatManager)HuanxinChatManager.getInstance()).pushActivity(this);
		// Registers only while resumed; onStop undoes both this and pushActivity, so the two stay
		// paired.
		EMChatManager.getInstance().registerEventListener(this,
			    new EMNotifierEvent.Event[] { EMNotifierEvent.Event.EventNewMessage,
		        EMNotifierEvent.Event.EventOfflineMessage, EMNotifierEvent.Event.EventDeliveryAck, EMNotifierEvent.Event.EventReadAck});
	}
	
	@Override
	protected void onStop() {
		// Unregistered before super.onStop so no event is delivered to a stopped screen.
		EMChatManager.getInstance().unregisterEventListener(this);
		((HuanxinChatManager)HuanxinChatManager.getInstance()).popActivity(this);
		super.onStop();
	}
	
}
