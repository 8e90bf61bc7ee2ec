/*
 * Holds one portrait post's detail: publish info, media items, interest tags, like and comment
 * flags, and the author.
 */
package com.syroto.hobbysocial.model.v4;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @Description:看个人写真媒体文件详情
 * 
 */
public class GetPictureDetail implements Serializable {
	private static final long serialVersionUID = -3905919553233283756L;
	/**
	 * Static fields are shared by all instances and are skipped by Java serialization.
	 */
	static String id;
	static String type;
	public PublishInfo info = new PublishInfo();
	public ArrayList<MediaInfo> media = new ArrayList<MediaInfo>();
	public ArrayList<PublishInterest> user_int = new ArrayList<PublishInterest>();// 可为null
	public int has_like;// 0未赞 	1已赞
	public int has_comment;// 0：无评论 	1：有评论
	public User user = new User();
}
