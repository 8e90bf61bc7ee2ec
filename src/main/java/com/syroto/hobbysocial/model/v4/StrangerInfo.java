/*
 * User part of a stranger entry, holding the same info, interest list and meta trio as
 * SearchFriendListInfo.
 */
package com.syroto.hobbysocial.model.v4;

import java.io.Serializable;
import java.util.ArrayList;

public class StrangerInfo implements Serializable{
	
	private static final long serialVersionUID = 4603832631309844224L;

	public UserInfo info;
	
	public ArrayList<UserInt> user_int;
	
	public MyMetaInfo meta;
}
