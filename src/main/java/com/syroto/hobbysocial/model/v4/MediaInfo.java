/*
 * One media file of a post: its id, owner uid, parent item_id, url, type, flag and timestamps, all
 * as strings.
 */
package com.syroto.hobbysocial.model.v4;

import java.io.Serializable;

/**
 * @Description:详情写真媒体Model
 * 
 */
public class MediaInfo implements Serializable {
	private static final long serialVersionUID = -8255090435437625769L;
	public String id;
	public String uid;
	public String item_id;
	public String url;
	public String type;
	public String flag;
	public String create_time;
	public String update_time;
}
