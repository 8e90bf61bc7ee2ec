/*
 * Profile bundle in which a UserInfo and two lists are created empty at construction, so only
 * gallerys, a String, starts null.
 */
package com.syroto.hobbysocial.model.v4;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetMyInfo implements Serializable{
	private static final long serialVersionUID = -4963672253377132758L;
	public UserInfo info = new UserInfo();
	public List<UserInt> user_int = new ArrayList<UserInt>();
	public List<UserPicVideo> pic_video = new ArrayList<UserPicVideo>();
	public String gallerys;
}
