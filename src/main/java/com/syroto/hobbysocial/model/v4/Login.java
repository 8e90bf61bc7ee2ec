/*
 * Holds the login result: user info, interest tags and photo/video items, the same fields as
 * Register.
 */
package com.syroto.hobbysocial.model.v4;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Login implements Serializable {
	private static final long serialVersionUID = 5012232307664840237L;
	public UserInfo info = new UserInfo();
	public List<UserInt> user_int = new ArrayList<UserInt>();
	public List<UserPicVideo> pic_video = new ArrayList<UserPicVideo>();
}
