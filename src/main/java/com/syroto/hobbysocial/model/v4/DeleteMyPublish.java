/*
 * Holds a serializable result flag that is false until set; topicId and topicType are static and
 * shared.
 */
package com.syroto.hobbysocial.model.v4;

import java.io.Serializable;

public class DeleteMyPublish implements Serializable{
	private static final long serialVersionUID = 8686213439807216550L;
	static String topicId;
	static String topicType;
	public boolean result=false;
}
