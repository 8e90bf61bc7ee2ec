/*
 * Serializable profile record in which most fields are unparsed Strings, counts and times such as
 * pics, friends and create_time included. Ten fields, such as car, marital, education and blood,
 * are JsonObj values instead.
 */
package com.syroto.hobbysocial.model.v4;

import java.io.Serializable;

public class FriendCertMetaInfo implements Serializable{
	private static final long serialVersionUID = -5158627858557149172L;
	public String disposition ;
	public String j_h_school;
	public String activitys;
	public String cert;
	public String flag;
	/**
	 * No field here is initialized, so each stays null until assigned; a JsonObj field such as
	 * this one cannot be read as a String.
	 */
	public JsonObj children;
	public String nickname;
	public String real_name;
	public String create_time;
	public String level;
	public String cver;
	public String tel;
	public String avatar;
	public String lst_video_time;
	public String groups;
	public String geo;
	public String lifes;
	public String lst_pic_time;
	public String online;
	public String birthday;
	public String age;
	public String act_time;
	public String city_reg;
	public String lst_life_time;
	public String videos;
	public String gender;
	public JsonObj car;
	public JsonObj marital;
	public String pics;
	public JsonObj house;
	public JsonObj constellation;
	public String update_time;
	public JsonObj chinese_zodiac;
	public String bus_id;
	public String lst_activity_time;
	public String city_native;
	public String topics;
	public String im_id;
	public JsonObj education;
	public String plt;
	public String lst_topic_time;
	public String avatar_review;
	public String friends;
	public String city_live;
	public String im_uname;
	public JsonObj religion;
	public String height;
	public String sver;
	public JsonObj month_income;
	public JsonObj blood;
}
