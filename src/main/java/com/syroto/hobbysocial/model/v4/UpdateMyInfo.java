/*
 * Own-profile payload with info, meta and interest list, each created up front so a fresh instance
 * has none of them null.
 */
package com.syroto.hobbysocial.model.v4;

import java.io.Serializable;
import java.util.ArrayList;

public class UpdateMyInfo implements Serializable{

	private static final long serialVersionUID = 7032209379545574780L;
	
	public UserInfo info = new UserInfo();

	public MyMetaInfo meta = new MyMetaInfo();
	
	public ArrayList<UserInt> user_int = new ArrayList<UserInt>();
}
