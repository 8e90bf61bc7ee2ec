/*
 * Interest entry of a friend with string id, name and num.
 */
package com.syroto.hobbysocial.model.v4;

import java.io.Serializable;

public class UserIntForFriend implements Serializable{

	private static final long serialVersionUID = -3075436056198665331L;

	public String id;
	
	public String name;
	
	public String num;
}
