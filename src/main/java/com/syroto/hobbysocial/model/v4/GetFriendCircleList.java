/*
 * A page of FriendCircleInfo entries; unlike in GetCommentList, list starts null here, and more
 * starts at 0.
 */
package com.syroto.hobbysocial.model.v4;

import java.io.Serializable;
import java.util.ArrayList;

public class GetFriendCircleList implements Serializable{
	private static final long serialVersionUID = -1153043572951949579L;
	static String point;
	static String length;
	static String firstSort;
	public int more;
	public ArrayList<FriendCircleInfo> list;
}
