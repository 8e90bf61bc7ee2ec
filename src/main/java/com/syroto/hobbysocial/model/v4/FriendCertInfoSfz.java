/*
 * Pairs an int flag with a FriendCertInfoSfzInfo, which has four CertPicInfo slots, under infos.
 */
package com.syroto.hobbysocial.model.v4;

import java.io.Serializable;

public class FriendCertInfoSfz implements Serializable{
	private static final long serialVersionUID = -2505348714669802434L;
	public int flag;
	public FriendCertInfoSfzInfo infos;
}
