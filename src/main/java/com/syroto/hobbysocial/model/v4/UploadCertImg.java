/*
 * Certificate-image record of strings; the static certType and certPath are shared across all
 * instances, so they are not serialized and the last write wins.
 */
package com.syroto.hobbysocial.model.v4;

import java.io.Serializable;

public class UploadCertImg implements Serializable{

	private static final long serialVersionUID = -7770405110050892759L;

	public String id;
	
	public String uid;
	
	public String type;
	
	public String value;
	
	public String comment;
	
	public String flag;
	
	public String create_time;
	
	public String update_time;
	
	static String certType;
	
	static String certPath;
}
