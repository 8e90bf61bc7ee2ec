/*
 * Picture post stored through ORMLite: showpicture_id is the table's id, the other annotated
 * fields are columns, and photoUrls lives only in memory. Counts, original and perfect markers and
 * times are strings; the ids and flag are ints.
 */
package com.syroto.hobbysocial.model.v4;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.List;

/**
 * Also Serializable, so a post can be passed around as one object; photoUrls, being excluded from
 * persistence, is null after a database load unless set again.
 */
public class ShowPictureBean implements Serializable {

	private static final long serialVersionUID = 7710009989548841846L;
	/**
	 * 秀图数据库ID
	 */
	@DatabaseField(id = true)
	public int showpicture_id;

	/**
	 * 用户数据库ID
	 */
	@DatabaseField
	public int user_id;

	/**
	 * 用户的昵称
	 */
	@DatabaseField
	public String userNickname;

	/**
	 * 用户性别
	 */
	@DatabaseField
	public String userGender;

	/**
	 * 用户的头像
	 */
	@DatabaseField
	public String userAvatar;

	/**
	 * 秀图的类型
	 */
	@DatabaseField
	public String type;

	/**
	 * 秀图标注的地点
	 */
	@DatabaseField
	public String showLoc;

	/**
	 * 秀图的描述
	 */
	@DatabaseField
	public String description;

	/**
	 * 创建时间
	 */
	@DatabaseField
	public String createTime;

	/**
	 * 更新时间
	 */
	@DatabaseField
	public String updateTime;

	/**
	 * 包含图片的数量
	 */
	@DatabaseField
	public String photoCount;

	/**
	 * 秀图图片的URL
	 */
	@DatabaseField(persisted = false)
	public List<String> photoUrls;

	/**
	 * 秀图的点赞数量
	 */
	@DatabaseField
	public String likes;

	/**
	 * 秀图的评论数量
	 */
	@DatabaseField
	public String comments;

	/**
	 * 是否是原创
	 */
	@DatabaseField
	public String isOriginal;

	/**
	 * 是否精华
	 */
	@DatabaseField
	public String isPerfect;

	/**
	 * 状态
	 */
	@DatabaseField
	public int flag;

	/**
	 * 兴趣
	 */
	@DatabaseField
	public String interests;

	/**
	 * 秀图的标记地点
	 */
	@DatabaseField
	public String gpsStr;
}
