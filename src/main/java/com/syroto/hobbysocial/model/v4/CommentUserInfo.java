/*
 * Pairs a UserInfo with meta; meta is typed Object, so callers must cast it before use.
 */
package com.syroto.hobbysocial.model.v4;

import java.io.Serializable;

public class CommentUserInfo implements Serializable{
	private static final long serialVersionUID = -532160354149860000L;
	public Object meta;
	
	public UserInfo info;
}
