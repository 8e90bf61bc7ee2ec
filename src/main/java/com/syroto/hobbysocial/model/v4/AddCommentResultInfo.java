/*
 * Flat serializable record in which every value, timestamps included, is held as a String with no
 * parsing or validation.
 */
package com.syroto.hobbysocial.model.v4;

import java.io.Serializable;

public class AddCommentResultInfo implements Serializable{
	private static final long serialVersionUID = 2515584310837898672L;
	public String id;
	public String type;
	public String pid;
	public String item_id;
	//被评论的图片所属用户id
	public String item_uid;
	public String uid;
	public String create_time;
	public String update_time;
	public String flag;
}
