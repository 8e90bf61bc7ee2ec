/*
 * Pairs an int flag, which defaults to 0, with a FriendCertInfoCzInfo of named CertPicInfo slots.
 */
package com.syroto.hobbysocial.model.v4;

import java.io.Serializable;

public class FriendCertInfoCz implements Serializable{
	private static final long serialVersionUID = 1752699695124233777L;
	public int flag;
	public FriendCertInfoCzInfo infos;
}
