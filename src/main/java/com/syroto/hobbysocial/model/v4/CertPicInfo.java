/*
 * Serializable record held entirely in String fields; the FriendCertInfo...Info classes in this
 * package use it for most of their named slots.
 */
package com.syroto.hobbysocial.model.v4;

import java.io.Serializable;

public class CertPicInfo implements Serializable{
	private static final long serialVersionUID = -9124447394859558952L;
	public String uid;
	public String type;
	public String flag;
	public String value;
	public String create_time;
	public String update_time;
	public String id;
	public String comment;
}
