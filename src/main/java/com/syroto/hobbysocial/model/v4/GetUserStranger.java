/*
 * Holds a page of visitors as StrangerListInfo entries, with a UserSumInfo summary that stays null
 * until assigned, plus the more flag.
 */
package com.syroto.hobbysocial.model.v4;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @Description:我的访客列表
 * 
 */
public class GetUserStranger implements Serializable {
	private static final long serialVersionUID = 7912536839556589740L;
	static String userId;
	static String type;
	static String page;
	static String size;
	public UserSumInfo sum;
	public ArrayList<StrangerListInfo> list = new ArrayList<StrangerListInfo>();
	public int more = 0; // 0：没有更多 1：有更多

}
