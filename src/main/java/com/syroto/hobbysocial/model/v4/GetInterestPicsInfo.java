/*
 * Envelope pairing an int ecd and a msg with a GetInterestPicsResultInfo page; ecd defaults to 0.
 */
package com.syroto.hobbysocial.model.v4;

import java.io.Serializable;

public class GetInterestPicsInfo implements Serializable{
	private static final long serialVersionUID = -1679546355406501501L;
	public int ecd;
	public String msg;
	public GetInterestPicsResultInfo result;
}
