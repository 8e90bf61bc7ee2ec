/*
 * Holds a page of followed users as UserListInfo entries, a summary that is null until assigned,
 * and the more flag.
 */
package com.syroto.hobbysocial.model.v4;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @Description:获取关注人列表
 * 
 */
public class GetUserToFollow implements Serializable {
	private static final long serialVersionUID = -5175717072676121779L;
	static String userId;
	static String type;
	static String pageNo;
	static String pageSize;
	public UserSumInfo sum;
	public ArrayList<UserListInfo> list = new ArrayList<UserListInfo>();
	public int more = 0; // 0：没有更多 1：有更多
}
