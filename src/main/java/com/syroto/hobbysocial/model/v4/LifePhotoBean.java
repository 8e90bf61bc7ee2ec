/*
 * A life photo record whose fields carry ORMLite column annotations. lifephoto_id is the id column
 * and is not generated, so the caller must set it; the likes, photo count and comment count are
 * kept as strings.
 */
package com.syroto.hobbysocial.model.v4;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.List;

/**
 * 生活Model
 * 
 */
public class LifePhotoBean implements Serializable {

	private static final long serialVersionUID = -131227302504299423L;

	/**
	 * 图片url
	 */
	@DatabaseField
	public List<String> photoUrls;
	
	/**
	 * Location text for the post, kept separately from the raw GPS string.
	 */
	@DatabaseField
	public String showLoc;
	
	/**
	 * The GPS position is kept as one string, not as numbers.
	 */
	@DatabaseField
	public String gpsStr;
	
	/**
	 * 标签
	 */
	@DatabaseField
	public int flag;

	/**
	 * 图片描述
	 */
	@DatabaseField
	public String description;
	/**
	 * 生活照Id
	 */
	@DatabaseField(id = true)
	public int lifephoto_id;

	/**
	 * 赞次数
	 */
	@DatabaseField
	public String likes;

	/**
	 * 图片张数
	 */
	@DatabaseField
	public String photoCount;
	/**
	 * 评论次数
	 */
	@DatabaseField
	public String comments;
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
	 * 用户Id
	 */
	@DatabaseField
	public int user_id;

}
