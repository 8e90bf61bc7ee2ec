/*
 * Holds a page of favourited portrait items, their interest tags, two count strings and the more
 * paging flag.
 */
package com.syroto.hobbysocial.model.v4;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @Description:我收藏的个人写真
 * 
 */
public class GetUserFavPics implements Serializable {
	private static final long serialVersionUID = 2381324066282200913L;
	static String type;
	static String page;
	static String size;
	static String time;
	public ArrayList<ShowPictureItem> list = new ArrayList<ShowPictureItem>();
	public ArrayList<InterestForShowPics> user_int = new ArrayList<InterestForShowPics>();
	/**
	 * The counts are strings that default to empty text, whereas GetUserPics defaults them to "0".
	 */
	public String user_add_count = "";
	public String user_fav_count = "";
	public int more = 0; // 0：没有更多 1：有更多
}
