/*
 * A certified interest tag: its id, pid, lv and name, all kept as strings.
 */
package com.syroto.hobbysocial.model.v4;

import java.io.Serializable;

/**
 * @Description:认证兴趣Model
 * 
 */
public class Interest implements Serializable {
	private static final long serialVersionUID = -7400147380302314011L;
	public String id;
	public String pid;
	public String lv;
	public String name;
}
