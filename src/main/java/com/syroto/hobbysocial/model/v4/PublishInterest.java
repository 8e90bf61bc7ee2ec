/*
 * An interest tag attached to a published post, with id, pid, lv, name, flag and two timestamps.
 */
package com.syroto.hobbysocial.model.v4;

import java.io.Serializable;

public class PublishInterest implements Serializable {
	private static final long serialVersionUID = -7567693256945448344L;
	public String id;
	public String pid;
	public String lv;
	public String name;
	public String flag;
	public String create_time;
	public String update_time;
}
