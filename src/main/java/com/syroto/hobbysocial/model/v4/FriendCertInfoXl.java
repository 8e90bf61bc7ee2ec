/*
 * Pairs an int flag with a FriendCertInfoXlInfo, which has two CertPicInfo slots, under infos.
 */
package com.syroto.hobbysocial.model.v4;

import java.io.Serializable;

public class FriendCertInfoXl implements Serializable{
	private static final long serialVersionUID = 7728088808229727590L;
	public int flag;
	
	public FriendCertInfoXlInfo infos;
}
