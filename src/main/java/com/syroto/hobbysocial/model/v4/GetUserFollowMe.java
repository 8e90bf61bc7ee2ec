/*
 * Holds a page of UserListInfo entries with a UserSumInfo summary and the more flag; sum has no
 * initializer, so it stays null until assigned.
 */
package com.syroto.hobbysocial.model.v4;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @Description:我关注的人
 * 
 */
public class GetUserFollowMe implements Serializable {
	private static final long serialVersionUID = -577856658130611928L;
	static String type;
	static String uid;
	static String page;
	static String size;
	public UserSumInfo sum;
	public ArrayList<UserListInfo> list = new ArrayList<UserListInfo>();
	public int more = 0; // 0：没有更多 1：有更多
}
