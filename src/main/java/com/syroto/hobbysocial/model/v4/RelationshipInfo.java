/*
 * Two relationship flags, each 0 until set; the meaning of each value is given beside each field.
 */
package com.syroto.hobbysocial.model.v4;

import java.io.Serializable;

/**
 * @Description:用户人脉关系
 * 
 */
public class RelationshipInfo implements Serializable {
	private static final long serialVersionUID = -4343203276561804791L;
	public int fl_flag = 0;// 0：自己 1：陌生人
	public int fr_flag = 0;// 0：非好友 1：好友（互相关注）
}
