/*
 * Has the same fields as CertPicInfo, except that value is a JsonObj rather than a String;
 * FriendCertInfoZyInfo uses it for PROFESSION.
 */
package com.syroto.hobbysocial.model.v4;

import java.io.Serializable;

public class CertPicInfoForProfession implements Serializable{
	private static final long serialVersionUID = 6815939267022942111L;
	public String uid;
	public String type;
	public String flag;
	public JsonObj value;
	public String create_time;
	public String update_time;
	public String id;
	public String comment;
}
