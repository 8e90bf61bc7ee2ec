/*
 * Uploaded picture record whose fields all start as empty strings, never null on a fresh instance;
 * pictureType and picturePath are static, shared across instances and left out of serialization.
 */
package com.syroto.hobbysocial.model.v4;

import java.io.Serializable;

public class UploadPicture implements Serializable {

	private static final long serialVersionUID = -8413628922317946402L;

    public String id = "";
	
	public String uid = "";

	public String type = "";
	
	public String item_id = "";
	
	public String url = "";
	
	public String flag = "";
	
	public String create_time = "";
	
	public String update_time = "";
	
	static String pictureType;
	
	static String picturePath;

}
