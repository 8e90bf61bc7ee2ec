/*
 * Metadata of one published post: ids, timestamps, location fields, flag, desc, original and
 * perfect markers, and like, comment and favourite counts, all as strings.
 */
package com.syroto.hobbysocial.model.v4;

import java.io.Serializable;

public class PublishInfo implements Serializable {
	private static final long serialVersionUID = 1421523636101817268L;
	public String id;
	public String create_time;
	public String update_time;
	public String uid;
	public String gps_geo;
	public String gps_str;
	public String show_loc;
	public String flag;
	public String desc;
	public String original;
	public String perfect;
	public String likes;
	public String comments;
	public String favs;
}
