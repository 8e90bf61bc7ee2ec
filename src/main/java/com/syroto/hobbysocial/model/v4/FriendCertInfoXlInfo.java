/*
 * Holds two CertPicInfo slots, null until assigned, named in upper case exactly as written.
 */
package com.syroto.hobbysocial.model.v4;

import java.io.Serializable;

public class FriendCertInfoXlInfo implements Serializable{
	private static final long serialVersionUID = -4112773723772269567L;
	public CertPicInfo DIPLOMA;

	public CertPicInfo UNIVERSITY;
}
