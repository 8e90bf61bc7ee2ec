/*
 * Profile fields as read for editing; they mirror MyInfoUp, but gender and cities are strings,
 * choice fields are JsonObj left null, and there is no about_me.
 */
package com.syroto.hobbysocial.model.v4;

import java.io.Serializable;

/**
 * @Description:信息修改，MyInfo
 * 
 */
public class MyInfo implements Serializable {
	private static final long serialVersionUID = -2263438478704104380L;
	/**
	 * There are no initializers here, so every field is null until assigned.
	 */
	public String nickname;
	public String gender;
	public String age;
	public String birthday;
	public String real_name;
	public String city_live;
	public String city_native;
	public String city_reg;
	public String j_h_school;
	public String height;
	public String disposition;
	public JsonObj house;
	public JsonObj car;
	public JsonObj month_income;
	public JsonObj marital;
	public JsonObj education;
	public JsonObj chinese_zodiac;
	public JsonObj constellation;
	public JsonObj blood;
	public JsonObj religion;
	public JsonObj children;
	
}
