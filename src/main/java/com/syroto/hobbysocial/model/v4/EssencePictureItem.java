/*
 * Serializable photo-post record in which counters such as likes, favs and comments are held as
 * Strings, so callers must parse them before doing any arithmetic.
 */
package com.syroto.hobbysocial.model.v4;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 精彩照片实体类
 *
 */
public class EssencePictureItem implements Serializable {
	private static final long serialVersionUID = 6543026372366819954L;
	
	public String id;
	public String uid;
	/**
	 * media and user_int both start as empty lists, so a newly built instance has no null list.
	 */
	public ArrayList<MediaInfo> media = new ArrayList<MediaInfo>();
	public String desc;
	public String create_time;
	public String update_time;
	public String likes;
	public String flag;
	public String perfect;
	public String pics;
	public String favs;
	public String comments;
	public String gps_geo;
	public String gps_str;
	public String show_loc;
	public String original;
	public User user;
	public ArrayList<InterestForPerPics> user_int = new ArrayList<InterestForPerPics>();
}
