/*
 * Comment-shaped record that carries user_info as a UserInfoForPerPics rather than a
 * CommentUserInfo, plus its own CommentObjInfo under obj_info.
 */
package com.syroto.hobbysocial.model.v4;

import java.io.Serializable;

public class CommentOriginInfo implements Serializable{
	private static final long serialVersionUID = 1287234553623202189L;
	public String id;
	public String pid;
	public String type;
	public String item_id;
	public String item_uid;
	public UserInfoForPerPics user_info;
	public String uid;
	public String comment;
	public String create_time;
	public String update_time;
	public String flag;
	public CommentObjInfo obj_info;
}
