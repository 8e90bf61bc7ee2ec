/*
 * Avatar upload result, an empty string by default; the static path is shared and never
 * serialized.
 */
package com.syroto.hobbysocial.model.v4;

import java.io.Serializable;

public class UploadAvatar implements Serializable {
	private static final long serialVersionUID = -5934815316749598759L;

	public String avatar = "";
	
	static String path;
	
}
