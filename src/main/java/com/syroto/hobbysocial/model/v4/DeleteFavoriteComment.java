/*
 * Holds a serializable result flag that is false until set; commentId is static and shared by all
 * instances.
 */
package com.syroto.hobbysocial.model.v4;

import java.io.Serializable;

public class DeleteFavoriteComment implements Serializable{
	private static final long serialVersionUID = 3696857901372249930L;
	static String commentId;
	public boolean result=false;
}
