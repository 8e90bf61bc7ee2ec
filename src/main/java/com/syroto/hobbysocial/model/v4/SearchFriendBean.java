/*
 * Serializable record for one friend-search hit: identity, profile, interests and the two location
 * strings, all kept as public strings.
 */
package com.syroto.hobbysocial.model.v4;

import java.io.Serializable;

public class SearchFriendBean implements Serializable{
	
	/**
	 * A fixed serialVersionUID keeps older serialized instances loadable after compatible field
	 * changes.
	 */
	private static final long serialVersionUID = 8504680293197901959L;
	/**
	 *  用户UID
	 */
	public String uid;
	
	/**
	 *  用户MID
	 */
	public String mid;
	
	/**
	 *  用户昵称
	 */
	public String nickname;
	
	/**
	 *  用户性别
	 */
	public String gender;
	
	/**
	 * 手机号码
	 */
	public String tel;
	
	/**
	 * 用户头像
	 */
	public String avatar;
	
	/**
	 *  用户兴趣
	 */
	public String interests;
	
	/**
	 * 经度
	 */
	public String gps_geo;
	
	/**
	 * 纬度
	 */
	public String gps_str;
}
