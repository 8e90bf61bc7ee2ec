/*
 * Serializable envelope pairing an int ecd, which starts at 0, and a msg with an
 * AddCommentResultInfo result.
 */
package com.syroto.hobbysocial.model.v4;

import java.io.Serializable;

public class AddComment implements Serializable{
	private static final long serialVersionUID = 2501975962382823236L;
	public int ecd=0;
	public String msg;
	public AddCommentResultInfo result;
}
