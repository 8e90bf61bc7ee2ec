/*
 * An id/name option pair that starts as id -1 and an empty name.
 */
package com.syroto.hobbysocial.model.v4;

import java.io.Serializable;

/**
 * @Description:信息修改，json对象
 * 
 */
public class JsonObj implements Serializable {
	private static final long serialVersionUID = -9056013515707426651L;
	public int id = -1;
	public String name = "";
}
