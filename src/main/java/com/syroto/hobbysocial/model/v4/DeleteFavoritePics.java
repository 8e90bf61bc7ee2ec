/*
 * Holds a serializable result flag that is false until set; picId is static and shared.
 */
package com.syroto.hobbysocial.model.v4;

import java.io.Serializable;

public class DeleteFavoritePics implements Serializable{
	private static final long serialVersionUID = 2873410824485461651L;
	static String picId;
	public boolean result=false;
}
