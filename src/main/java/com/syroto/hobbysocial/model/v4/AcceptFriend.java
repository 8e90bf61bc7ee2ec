/*
 * Carries one serializable boolean, resultObj, which is false until set; friendId is static.
 */
package com.syroto.hobbysocial.model.v4;

import java.io.Serializable;

public class AcceptFriend implements Serializable{
	private static final long serialVersionUID = 531816749838820629L;
	static String friendId;
	public boolean resultObj=false;
}
