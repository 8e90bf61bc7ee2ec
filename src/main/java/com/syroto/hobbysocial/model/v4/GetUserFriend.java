/*
 * Holds a page of friends as UserListInfo entries, their interest tags in ints, a summary and the
 * more flag.
 */
package com.syroto.hobbysocial.model.v4;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @Description:获取好友列表
 * 
 */
public class GetUserFriend implements Serializable {
	private static final long serialVersionUID = -2357498436632243806L;
	static String page;
	static String size;
	static String type;
	static String suid;
	/**
	 * sum has no initializer, so it is null until assigned.
	 */
	public UserSumInfo sum;
	public ArrayList<UserListInfo> list = new ArrayList<UserListInfo>();
	public ArrayList<UserIntForFriend> ints = new ArrayList<UserIntForFriend>();
	public int more = 0; // 0：没有更多 1：有更多
}
