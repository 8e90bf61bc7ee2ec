/*
 * A page of CommentInfo with an int more that starts at 0; topicId, point, length and topicType
 * are static and shared by all instances.
 */
package com.syroto.hobbysocial.model.v4;

import java.io.Serializable;
import java.util.ArrayList;

public class GetCommentList implements Serializable{
	private static final long serialVersionUID = 5626967880977482411L;
	static String topicId;
	static String point;
	static String length;
	static String topicType;
	public int more = 0;
	public ArrayList<CommentInfo> list = new ArrayList<CommentInfo>();
}
