/*
 * Like CommentInfo, but without has_like or user_info, and it adds obj_info, a CommentObjInfo.
 */
package com.syroto.hobbysocial.model.v4;

import java.io.Serializable;

public class CommentInfoForMe implements Serializable{
	private static final long serialVersionUID = -2128392934158191376L;
	public String id;
	public String type;
	public String pid;
	public String item_id;
	public String item_uid;
	public String uid;
	public String comment;
	public String create_time;
	public String update_time;
	public String flag;
	public CommentOriginInfo father;
	public CommentObjInfo obj_info;
}
