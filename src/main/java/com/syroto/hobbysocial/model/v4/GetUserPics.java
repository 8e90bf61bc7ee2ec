/*
 * Holds a page of a user's portrait items with interest tags, four count strings, a more flag and
 * header info.
 */
package com.syroto.hobbysocial.model.v4;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @Description:个人写真列表
 * 
 */
public class GetUserPics implements Serializable {
	private static final long serialVersionUID = 7857603493830282951L;
	static String userId;
	static String type;
	static String since;
	static String size;
	public ArrayList<ShowPictureItem> list = new ArrayList<ShowPictureItem>();
	public ArrayList<InterestForShowPics> user_int = new ArrayList<InterestForShowPics>();
	/**
	 * The counts are strings that default to "0" rather than to null or empty text.
	 */
	public String user_add_count = "0";
	public String user_fav_count = "0";
	public String user_perfect_count = "0";
	public String user_original_count = "0";
	public int more = 0;
	/**
	 * No initializer, so it is null until assigned.
	 */
	public UserInfoForPerPics user_info;// 头部基础信息
}
