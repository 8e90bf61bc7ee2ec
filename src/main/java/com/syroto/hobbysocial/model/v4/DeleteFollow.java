/*
 * Holds a serializable resultObj flag that is false until set; friendId is static and shared.
 */
package com.syroto.hobbysocial.model.v4;

import java.io.Serializable;

public class DeleteFollow implements Serializable{
	private static final long serialVersionUID = 7850010077746216259L;
	static String friendId;
	public boolean resultObj=false;
}
