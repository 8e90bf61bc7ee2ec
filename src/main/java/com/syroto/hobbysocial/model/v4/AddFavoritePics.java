/*
 * Serializable record held entirely in String fields; picId is static, so one value is shared by
 * all instances and Java serialization does not write it.
 */
package com.syroto.hobbysocial.model.v4;

import java.io.Serializable;

public class AddFavoritePics implements Serializable{
	private static final long serialVersionUID = 6573019517725012173L;
	static String picId;
	public String id;
	public String uid;
	public String type;
	public String item_id;
	public String create_time;
	public String update_time;
	public String flag;
}
