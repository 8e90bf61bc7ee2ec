/*
 * A push payload: dn, dt, pid and mt, a creation time, and nested person, object, comment and
 * relationship info.
 */
package com.syroto.hobbysocial.model.v4;

import java.io.Serializable;

/**
 * @Description:推送返回信息
 * 
 */
public class JpushInfo implements Serializable {

	private static final long serialVersionUID = -4004017522632592844L;
	public String dn;
	public String dt;
	public String pid;
	public int mt;
	public String create_time;
	public JpushPersonInfo user_info;
	public JpushObjectInfo obj_info;
	public CommentInfo comment_info;
	public RelationshipInfo rs_flag;
}
