/*
 * Profile fields for saving edits. Every field starts with a sentinel, so an untouched instance
 * holds empty strings, -1 codes and JsonObj options with id -1.
 */
package com.syroto.hobbysocial.model.v4;

import java.io.Serializable;

/**
 * @Description:信息修改，上传MyInfo
 * 
 */
public class MyInfoUp implements Serializable {

	private static final long serialVersionUID = 7167285320678164735L;
	public String nickname = "";
	public int gender = -1;// -1：未知 0：男 1：女
	/**
	 * City fields are int codes starting at -1, while MyInfo keeps cities as strings.
	 */
	public int city_live = -1;
	public int city_native = -1;
	public int city_reg = -1;
	public String birthday = "";
	public String real_name = "";
	public String about_me = "";
	/**
	 * Each JsonObj is a fresh instance, so for example new MyInfoUp().education.id is -1, not
	 * null.
	 */
	public JsonObj month_income = new JsonObj();
	public JsonObj education = new JsonObj();
	public String height = "";
	public JsonObj marital = new JsonObj();
	public JsonObj house = new JsonObj();
	public JsonObj car = new JsonObj();
	public String j_h_school = "";// 初中
	public String disposition = "";
	public JsonObj chinese_zodiac = new JsonObj();
	public JsonObj constellation = new JsonObj();
	public JsonObj blood = new JsonObj();
	public JsonObj religion = new JsonObj();
	public JsonObj children = new JsonObj();
	public String age = "";

}
