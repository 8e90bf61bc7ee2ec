/*
 * One level's name, id, min, max and two max_count values, all as strings.
 */
package com.syroto.hobbysocial.model.v4;

import java.io.Serializable;

public class NextLevelInfo implements Serializable {

	private static final long serialVersionUID = 6201984247687456399L;
	public String name;
	public String id;
	public String min;
	public String max;
	public String max_count_xq;
	public String max_count_zj_day;
}
