/*
 * Mixes types: PROFESSION uses CertPicInfoForProfession, whose value is a JsonObj, while the other
 * two slots use CertPicInfo.
 */
package com.syroto.hobbysocial.model.v4;

import java.io.Serializable;

public class FriendCertInfoZyInfo implements Serializable{
	private static final long serialVersionUID = -500155380711943446L;
	public CertPicInfoForProfession PROFESSION;

	public CertPicInfo PIC_BUS_CARD;

	public CertPicInfo COMPANY;
}
