/*
 * Carries one serializable boolean, resultObj, which is false until set; friendId is static.
 */
package com.syroto.hobbysocial.model.v4;

import java.io.Serializable;

public class AddFriend implements Serializable{
	private static final long serialVersionUID = -3837526252854080730L;
	static String friendId;
	public boolean resultObj=false;
}
