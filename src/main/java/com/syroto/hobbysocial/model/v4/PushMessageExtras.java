/*
 * The extras of a listed push: dn, dt, mt, creation time, person info with interest tags, object
 * info and relationship flags.
 */
package com.syroto.hobbysocial.model.v4;

import java.io.Serializable;

/**
 * @Description:推送extras字段Model
 * 
 */
public class PushMessageExtras implements Serializable {
	private static final long serialVersionUID = -4678169597190488749L;
	public String dn;
	public String dt;
	public int mt;
	public String create_time;
	public PushMessagePersonInfo user_info;
	public JpushObjectInfo obj_info;
	public RelationshipInfo rs_flag;
}
