/*
 * Carries one serializable boolean, resultObj, which is false until set; friendId is static.
 */
package com.syroto.hobbysocial.model.v4;

import java.io.Serializable;

public class AddFollow implements Serializable{
	private static final long serialVersionUID = -3164278157944268310L;
	static String friendId;
	public boolean resultObj=false;
}
