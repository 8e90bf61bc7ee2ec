/*
 * Page of search entries reached through SearchFriendInfo.result, with an int more flag for
 * paging.
 */
package com.syroto.hobbysocial.model.v4;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchFriendResultInfo implements Serializable{

	private static final long serialVersionUID = -472448751004626145L;

	public ArrayList<SearchFriendListInfo> list;
	
	public int more;//是否有还有更多：1有
}
