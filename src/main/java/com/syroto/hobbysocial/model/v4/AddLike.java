/*
 * Serializable record with the same String fields as AddCommentResultInfo.
 */
package com.syroto.hobbysocial.model.v4;

import java.io.Serializable;

public class AddLike implements Serializable{
	private static final long serialVersionUID = 4856721827210036429L;
	/**
	 * typeId and likeType are static, so they are shared by all instances and Java serialization
	 * leaves them out.
	 */
	static String typeId;
	static String likeType;
	public String id;
	public String type;
	public String pid;
	public String item_id;
	public String item_uid;
	public String uid;
	public String create_time;
	public String update_time;
	public String flag;
}
