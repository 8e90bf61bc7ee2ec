/*
 * Serializable comment record that nests the commenter as a CommentUserInfo under user_info and a
 * second comment-shaped record under father.
 */
package com.syroto.hobbysocial.model.v4;

import java.io.Serializable;

public class CommentInfo implements Serializable{
	private static final long serialVersionUID = -5916039998595627161L;
	public String id;
	public String type;
	public String pid;
	public String item_id;
	public String item_uid;
	/**
	 * This is the only int field, and it stays 0 when no value is assigned.
	 */
	public int has_like = 0;
	public String uid;
	public CommentUserInfo user_info;
	public String comment;
	public String create_time;
	public String update_time;
	public String flag;
	/**
	 * Its type is CommentOriginInfo, which has no father field of its own, so parent nesting stops
	 * one level down.
	 */
	public CommentOriginInfo father;
}
