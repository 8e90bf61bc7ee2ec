/*
 * One search list entry grouping a user's info, interest list and meta; each stays null until
 * filled.
 */
package com.syroto.hobbysocial.model.v4;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchFriendListInfo implements Serializable{

	private static final long serialVersionUID = -8565362388043658009L;
	
	public UserInfo info;	
	public ArrayList<UserInt> user_int;
	public MyMetaInfo meta;
	
}
