/*
 * Holds the login or register result: user info, interest tags and photo/video items, each
 * non-null on construction.
 */
package com.syroto.hobbysocial.model.v4;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description:登录注册Model
 * 
 */
public class Register implements Serializable {
	private static final long serialVersionUID = 2930360362297071349L;
	public UserInfo info = new UserInfo();
	public List<UserInt> user_int = new ArrayList<UserInt>();
	public List<UserPicVideo> pic_video = new ArrayList<UserPicVideo>();
}
