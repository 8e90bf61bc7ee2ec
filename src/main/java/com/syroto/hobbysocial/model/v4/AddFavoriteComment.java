/*
 * Serializable record held entirely in String fields; commentId is static, so one value is shared
 * by all instances and Java serialization does not write it.
 */
package com.syroto.hobbysocial.model.v4;

import java.io.Serializable;

public class AddFavoriteComment implements Serializable{
	private static final long serialVersionUID = 1526436331345517978L;
	static String commentId;
	public String id;
	public String uid;
	public String type;
	public String item_id;
	public String create_time;
	public String update_time;
	public String flag;
}
