/*
 * An interest tag shown on portrait detail, with the same fields as PublishInterest: id, pid, lv,
 * name, flag and the two timestamps.
 */
package com.syroto.hobbysocial.model.v4;

import java.io.Serializable;

/**
 * @Description:写真详情的用户兴趣标签
 * 
 */
public class InterestForPerPics implements Serializable {
	private static final long serialVersionUID = 8787297829125323725L;
	public String id;
	public String pid;
	public String lv;
	public String name;
	public String flag;
	public String create_time;
	public String update_time;
}
