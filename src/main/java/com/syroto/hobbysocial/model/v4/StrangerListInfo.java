/*
 * One stranger row pairing a record id and int distance with the nested StrangerInfo.
 */
package com.syroto.hobbysocial.model.v4;

import java.io.Serializable;

public class StrangerListInfo implements Serializable{

	private static final long serialVersionUID = -141635921728453082L;
	
	/**
	 * 记录ID
	 */
	public String id;
	
	/**
	 * 距离
	 */
	public int dist;
	
	public StrangerInfo user_info;

}
