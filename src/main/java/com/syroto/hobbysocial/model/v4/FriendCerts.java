/*
 * Has the same sections as FriendCertInfo plus cz, but here meta is a FriendCertImportantInfo
 * rather than a FriendCertInfoMeta.
 */
package com.syroto.hobbysocial.model.v4;

import java.io.Serializable;

public class FriendCerts implements Serializable{
	private static final long serialVersionUID = -2278393543924471227L;
	public FriendCertInfoCz cz;

	public FriendCertImportantInfo meta;
	
	public FriendCertInfoSfz sfz;
	
	public FriendCertInfoXl xl;
	
	public FriendCertInfoZy zy;
}
