/*
 * Groups four certificate sections, each a wrapper class from this package that pairs an int flag
 * with infos.
 */
package com.syroto.hobbysocial.model.v4;

import java.io.Serializable;

public class FriendCertInfo implements Serializable{
	private static final long serialVersionUID = -5125396224143821533L;
	public FriendCertInfoZy zy;
	
	public FriendCertInfoXl xl;
	
	public FriendCertInfoSfz sfz;
	
	public FriendCertInfoMeta meta;
}
