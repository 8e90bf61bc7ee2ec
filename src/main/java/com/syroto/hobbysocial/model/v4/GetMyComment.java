package com.syroto.hobbysocial.model.v4;

import java.io.Serializable;
import java.util.ArrayList;

public class GetMyComment implements Serializable{
	/**
	 * type is static, so it is shared by every instance rather than set per response.
	 */
	private static final long serialVersionUID = 11242311472819319L;
	/*
	 * type
	 * 0:我的评论列表
	 * 1:我赞过的评论列表
	 * */
	public static final int MY_COMMENT_LIST = 0;
	public static final int MY_FAV_COMMENT_LIST = 1;
	static String uid;
	static String page;
	/**
	 * sum and user_fav_count are strings and must be parsed before any arithmetic.
	 */
	public String sum;
	public String user_fav_count;
	static int type = 0;
	public int more;
	public ArrayList<CommentInfoForMe> list = new ArrayList<CommentInfoForMe>();
}
