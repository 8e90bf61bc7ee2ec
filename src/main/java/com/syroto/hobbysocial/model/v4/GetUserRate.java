/*
 * Holds a page of comments, a more flag and level info.
 */
package com.syroto.hobbysocial.model.v4;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @Description:获取评论列表
 * 
 */
public class GetUserRate implements Serializable {
	private static final long serialVersionUID = -2794310020487576560L;
	static String tel;
	static String from;
	static String since;
	/**
	 * Elements are typed as Object, so readers must check each item's type before use.
	 */
	public ArrayList<Object> list = new ArrayList<Object>();
	public int more = 0;
	public LevelInfo lv_info;
}
