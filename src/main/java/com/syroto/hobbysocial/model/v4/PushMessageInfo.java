/*
 * One entry of the push list: ids, mt, uid, j_id, flag, timestamps, title, desc, item_id and the
 * nested extras.
 */
package com.syroto.hobbysocial.model.v4;

import java.io.Serializable;

/**
 * @Description:推送列表Model
 * 
 */
public class PushMessageInfo implements Serializable {
	private static final long serialVersionUID = 2233249283653431113L;
	public String id;
	public int mt;
	public String uid;
	public String j_id;
	public String flag;
	public String create_time;
	public String update_time;
	public String title;
	public String desc;
	public PushMessageExtras extras;
	public String item_id;
}
