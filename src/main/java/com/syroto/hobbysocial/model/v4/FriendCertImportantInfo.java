/*
 * Wraps a single MyInfo under infos; FriendCerts holds it as meta.
 */
package com.syroto.hobbysocial.model.v4;

import java.io.Serializable;

public class FriendCertImportantInfo implements Serializable{
	private static final long serialVersionUID = -3329182431397051588L;
	public MyInfo infos;
}
