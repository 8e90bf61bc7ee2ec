/*
 * Certificate summary holding level, tel and cert as Strings, plus the nested FriendCerts tree
 * under certs.
 */
package com.syroto.hobbysocial.model.v4;

import java.io.Serializable;

public class GetMyCertInfo implements Serializable{
	private static final long serialVersionUID = -4832585407394325002L;
	public String level;
	public String tel;
	public String cert;
	public FriendCerts certs;
	public String uid;
}
