/*
 * Wrapper holding one UserInfo, used as ShowIntPictureItem.user.
 */
package com.syroto.hobbysocial.model.v4;

import java.io.Serializable;

public class User implements Serializable{

	private static final long serialVersionUID = -4775339499573250377L;

	public UserInfo info;
}
