/*
 * Top-level search response: an int error code and a message with accessors, plus a result holding
 * the entry list and paging flag.
 */
package com.syroto.hobbysocial.model.v4;

import java.io.Serializable;

public class SearchFriendInfo implements Serializable{
	
	private static final long serialVersionUID = 7110629912797450458L;

	public int ecd;
	
	public String msg;
	
	/**
	 * result has no accessor; callers read the public field.
	 */
	public SearchFriendResultInfo result;
	
	public int getEcd() {
		return ecd;
	}

	public String getMsg() {
		return msg;
	}

	public void setEcd(int ecd) {
		this.ecd = ecd;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
	

}
