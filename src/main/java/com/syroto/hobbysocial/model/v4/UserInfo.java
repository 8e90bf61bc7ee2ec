/*
 * Full user profile kept through ORMLite: id is the table's id and every other field is a string
 * column, covering contact, profile text, last posting times, content counts, cities,
 * certification, online state, client versions and record times. The same type is nested as info
 * in the search, stranger, list, update and user wrappers, so a column change here alters every
 * one of them.
 */
package com.syroto.hobbysocial.model.v4;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * Implements Serializable so a profile can travel inside the serializable wrappers; numeric values
 * such as level, pics and friends must be parsed by the reader.
 */
public class UserInfo  implements Serializable {
	
	/**
	 * 用户数据库ID
	 */
	@DatabaseField(id = true)
	public int id;
	
	/**
	 * 用户的手机号码
	 */
	@DatabaseField
	public String tel;

    /**
	 * 用户MID
	 */
	@DatabaseField
	public String mid;

	
	/**
	 * 用户的昵称
	 */
	@DatabaseField
	public String nickname;
	
	/**
	 * 用户的头像
	 */
	@DatabaseField
	public String avatar;
	
	/**
	 * 用户头像是否在审核中
	 */

	@DatabaseField
	public String avatar_review;
	
	/**
	 * 性别
	 */

	@DatabaseField
	public String gender;
	
	/**
	 * 生日
	 */

	@DatabaseField
	public String birthday;

	
	/**
	 * 经度
	 */

	@DatabaseField
	public String gps_geo;

	
	/**
	 * 纬度
	 */
	
	@DatabaseField
	public String gps_str;

	
	/**
	 * 实名
	 */
	
	@DatabaseField
	public String real_name;

	
	/**
	 * 上次发图时间
	 */
	@DatabaseField
	public String lst_pic_time;

	/**
	 * 上次发生活圈时间
	 */
	
	@DatabaseField
	public String lst_life_time;

	/**
	 * 上次发视频时间
	 */
	
	@DatabaseField
	public String lst_video_time;

	
	/**
	 * 上次发活动时间
	 */
	
	@DatabaseField
	public String lst_activity_time;
	
	/**
	 * 上次发话题时间
	 */
	@DatabaseField
	public String lst_topic_time;

	
	/**
	 * 用户等级
	 */
	
	@DatabaseField
	public String level;

	
	/**
	 * 秀图个数
	 */
	
	@DatabaseField
	public String pics;

	
	/**
	 * 视频个数
	 */
	
	@DatabaseField
	public String videos;

	
	/**
	 * 好友个数
	 */
	
	@DatabaseField
	public String friends;

	
	/**
	 * 群个数
	 */
	
	@DatabaseField
	public String groups;

	
	/**
	 * 生活圈个数
	 */
	
	@DatabaseField
	public String lifes;

	
	/**
	 * 话题个数
	 */
	
	@DatabaseField
	public String topics;

	
	/**
	 * 活动个数
	 */
	
	@DatabaseField
	public String activitys;

	
	/**
	 * 积分
	 */
	
	@DatabaseField
	public String integrals;

	
	/**
	 * 居住地点
	 */
	
	@DatabaseField
	public String city_live;

	
	/**
	 * 注册地点
	 */
	
	@DatabaseField
	public String city_reg;

	
	/**
	 * 家乡
	 */
	@DatabaseField
	public String city_native;

	/**
	 * 实名认证状态
	 */
	
	@DatabaseField
	public String cert;
	
	/**
	 * 自我介绍
	 */
	
	@DatabaseField
	public String about_me;


    /**
	 * 在线状态
	 */
	
	@DatabaseField
	public String online;
    
	
	/**
	 * 登录平台
	 */
	
	@DatabaseField
	public String plt;
    
	
	/**
	 * 商家ID
	 */
	
	@DatabaseField
	public String bus_id;
    
	
	/**
	 * 活跃时间
	 */
	
	@DatabaseField
	public String act_time;
    
	
	@DatabaseField
	public String im_id;//IM ID

	
	@DatabaseField
	public String im_uname;//IM 用户名

	
	/**
	 * cver and sver are stored profile columns, separate from the Config.CVER and Config.SVER
	 * values the requests send.
	 */
	@DatabaseField
	public String cver;//客户端版本

	
	@DatabaseField
	public String sver;//接口版本

	
	/**
	 * 更新时间
	 */
	
	@DatabaseField
	public String update_time;

	
	/**
	 * 创建时间
	 */
	
	@DatabaseField
	public String create_time;

	
	/**
	 * 用户状态
	 */
	
	@DatabaseField
	public String flag;

	
}
