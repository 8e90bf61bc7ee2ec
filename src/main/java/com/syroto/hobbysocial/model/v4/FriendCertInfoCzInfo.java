/*
 * Holds three CertPicInfo slots; any name-based mapping depends on these exact upper-case field
 * names.
 */
package com.syroto.hobbysocial.model.v4;

import java.io.Serializable;

public class FriendCertInfoCzInfo implements Serializable{
	private static final long serialVersionUID = 8466630364395435587L;
	public CertPicInfo TYPE_DRIVER_LICENSE;

	public CertPicInfo TYPE_VEHICLE_LICENSE;

	public CertPicInfo CAR_OWNER;
}
