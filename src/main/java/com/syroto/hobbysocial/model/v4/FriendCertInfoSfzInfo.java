/*
 * Holds four CertPicInfo slots, each null until assigned; any name-based mapping relies on the
 * exact upper-case field names.
 */
package com.syroto.hobbysocial.model.v4;

import java.io.Serializable;

public class FriendCertInfoSfzInfo implements Serializable{
	private static final long serialVersionUID = 814420579240336445L;
	public CertPicInfo REAL_NAME;

	public CertPicInfo ID_NUM;

	public CertPicInfo ID_PIC_1;

	public CertPicInfo ID_PIC_2;
}
