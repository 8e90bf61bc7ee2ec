package com.syroto.hobbysocial.model.v4;

import java.io.Serializable;

/**
 * @Description:用户详细资料
 * 
 */
public class MyMetaInfo implements Serializable {
	/**
	 * Keep stable so serialized instances stay readable.
	 */
	private static final long serialVersionUID = -2670043119117619898L;
	/**
	 * No defaults, so any field may be null when the profile omits it.
	 */
	public JsonObj education;//学历
	public String age;
	public JsonObj month_income;//收入
	public JsonObj marital;//婚况
	public JsonObj house;//房产
	public JsonObj car;//车产
	public JsonObj children;//子女
	public String disposition;//性格
	public String j_h_school;//毕业学校（初中）
	public String height;//身高
	public JsonObj religion;//宗教信仰
	public JsonObj chinese_zodiac;//生肖
	public JsonObj constellation;//星座
	public JsonObj blood;//血型
}
