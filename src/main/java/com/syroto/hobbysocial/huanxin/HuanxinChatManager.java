package com.syroto.hobbysocial.huanxin;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.syroto.hobbysocial.database.FriendDao;
import com.syroto.hobbysocial.database.JpushInfoDao;
import com.syroto.hobbysocial.model.v4.Friend;
import com.syroto.hobbysocial.model.v4.JpushInfoHome;
import com.syroto.hobbysocial.model.v4.UserListInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's chat session: adds the friend list from the last contact sync and keeps one
 * "Home Chat" row per conversation in the home list.
 */
public class HuanxinChatManager extends ChatManagerHolder.ChatSession {

	/**
	 * Copy-on-write so isFriend and saveFriend can iterate while another thread changes the list.
	 */
	private final List<UserListInfo> friends = new CopyOnWriteArrayList<UserListInfo>();

	public HuanxinChatManager() {
		super();
	}

	public void setFriendList(List<UserListInfo> list) {
		friends.clear();
		friends.addAll(list);
	}

	/** True when the user with this id is in the friend list. */
	public boolean isFriend(String uid) {
		for (UserListInfo friend : friends) {
			// Ids are compared as strings, e.g. id 42 matches "42" but not "042".
			if (String.valueOf(friend.info.id).equals(uid)) {
				return true;
			}
		}
		return false;
	}

	public void saveFriend(UserListInfo user) {
		if (!isFriend(String.valueOf(user.info.id))) {
			friends.add(user);
		}
	}

	/**
	 * Writes the message as the last message of its conversation's "Home Chat" row (type "0",
	 * item_id = the other chat user), with the conversation's unread count and, when the other
	 * user is a stored friend, the friend's id, nickname, avatar and gender.
	 */
	@Override
	public void handleMessage(EMMessage message) {
		// Rows are keyed by the other party: the sender for received messages, the recipient for
		// sent ones.
		String user = message.direct == EMMessage.Direct.RECEIVE ? message.getFrom() : message.getTo();
		JpushInfoDao dao = new JpushInfoDao(appContext);
		List<JpushInfoHome> rows = dao.queryByType("Home Chat", "0", user);
		JpushInfoHome row;
		if (rows != null && rows.size() > 0) {
			row = rows.get(0);
		} else {
			row = new JpushInfoHome();
			row.msg_type = "Home Chat";
			row.type = "0";
			row.item_id = user;
			// Until a stored friend is found, the chat user name serves as the nickname.
			row.nickname = user;
			row.item_int = "";
		}
		row.msg = message.getBody() instanceof TextMessageBody ? ((TextMessageBody) message.getBody()).getMessage() : "";
		// The unread count is taken from the SDK conversation, not incremented here.
		row.unread = EMChatManager.getInstance().getConversation(user).getUnreadMsgCount();
		// Formatted in the device's default time zone; the locale only fixes the digits.
		row.create_time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(message.getMsgTime()));
		List<Friend> friendRows = new FriendDao(appContext).findByImUname(user);
		if (friendRows != null && friendRows.size() > 0) {
			Friend friend = friendRows.get(0);
			row.uid = friend.uid;
			row.nickname = friend.nickname;
			row.avatar = friend.avatar;
			row.item_int = friend.gender;
		}
		// id 0 marks a row not yet stored, so new rows are added and found rows updated.
		if (row.id == 0) {
			dao.add(row);
		} else {
			dao.update(row);
		}
	}

	/** Also forgets the friend list. */
	@Override
	public void reset() {
		// logout calls reset, so logging out also clears the friend list.
		super.reset();
		friends.clear();
	}
}
