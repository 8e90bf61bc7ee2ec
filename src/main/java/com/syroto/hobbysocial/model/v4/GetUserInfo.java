/*
 * Holds a user profile: base info, relationship flags, certification, detailed meta, interest tags
 * and photo/video items.
 */
package com.syroto.hobbysocial.model.v4;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description:查看用户详情
 * 
 */
public class GetUserInfo implements Serializable {
	private static final long serialVersionUID = -4963672253377132758L;
	static String userId;
	public UserInfo info = new UserInfo();
	// 好友人脉关系,0：自己，1:陌生人api.normal.userinfo_by_id
	public RelationshipInfo relationship_flag;
	public String gallerys;// 为强制key，即没有值也会返回，值固定为'gallerys'
	/**
	 * cert and meta have no initializer, so they are null until assigned, while the two lists
	 * start empty.
	 */
	public FriendCertInfo cert;
	public MyMetaInfo meta;
	public List<UserInt> user_int = new ArrayList<UserInt>();
	public List<UserPicVideo> pic_video = new ArrayList<UserPicVideo>();
}
