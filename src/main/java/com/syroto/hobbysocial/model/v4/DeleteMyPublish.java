package com.syroto.hobbysocial.model.v4;

import java.io.Serializable;

/**
 * Result of deleting the user's own post; result defaults to false.
 */
public class DeleteMyPublish implements Serializable{
	private static final long serialVersionUID = 8686213439807216550L;
	static String tag;
	static String label;
	public boolean result=false;
}
