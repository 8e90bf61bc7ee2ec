/*
 * List row with a user's info, meta and interest list, mirroring StrangerInfo and
 * SearchFriendListInfo; all three start null.
 */
package com.syroto.hobbysocial.model.v4;

import java.io.Serializable;
import java.util.ArrayList;

public class UserListInfo implements Serializable{
	private static final long serialVersionUID = 2921112863145891976L;
	
	public UserInfo info;
	
	public MyMetaInfo meta;
	
	public ArrayList<UserInt> user_int;
}
