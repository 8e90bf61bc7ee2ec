/*
 * One picture or video record: the int id and type default to 0, and item_id and url default to
 * null.
 */
package com.syroto.hobbysocial.model.v4;

import java.io.Serializable;

public class UserPicVideo implements Serializable {

	private static final long serialVersionUID = -5802629319955793729L;
	
	public int id;//记录ID
	public int type;//类型
	public String item_id;//对应条目的id
	public String url;//网络地址

}
