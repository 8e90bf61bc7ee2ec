/*
 * The person attached to a push: uid, nickname and avatar, all as strings.
 */
package com.syroto.hobbysocial.model.v4;

import java.io.Serializable;

/**
 * @Description:推送人员信息
 * 
 */
public class JpushPersonInfo implements Serializable {

	private static final long serialVersionUID = -5979518228726568189L;
	public String uid;
	public String nickname;
	public String avatar;
}
