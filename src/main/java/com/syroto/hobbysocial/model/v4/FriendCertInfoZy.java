/*
 * Pairs an int flag with a FriendCertInfoZyInfo, which has three certificate slots, under infos.
 */
package com.syroto.hobbysocial.model.v4;

import java.io.Serializable;

public class FriendCertInfoZy implements Serializable{
	private static final long serialVersionUID = -8297418341086811728L;
	public int flag;
	
	public FriendCertInfoZyInfo infos;
}
