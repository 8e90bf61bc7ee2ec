/*
 * Pairs an int flag with a FriendCertMetaInfo profile record under infos.
 */
package com.syroto.hobbysocial.model.v4;

import java.io.Serializable;

public class FriendCertInfoMeta implements Serializable{
	private static final long serialVersionUID = 153412937825457771L;
	public int flag;
	public FriendCertMetaInfo infos;
}
