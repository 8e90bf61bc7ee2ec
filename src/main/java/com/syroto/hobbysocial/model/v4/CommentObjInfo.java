/*
 * Serializable record of String fields, plus a UserInfoForPerPics and a list of
 * InterestForPerPics.
 */
package com.syroto.hobbysocial.model.v4;

import java.io.Serializable;
import java.util.ArrayList;

public class CommentObjInfo implements Serializable{
	private static final long serialVersionUID = 2695554709315640627L;
	public String id;
	public String type;
	public String thumb;
	public String title;
	public String desc;
	public UserInfoForPerPics user_info;
	/**
	 * This list is not initialized here, so it stays null unless it is assigned.
	 */
	public ArrayList<InterestForPerPics> user_int;
}
