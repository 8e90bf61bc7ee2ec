/*
 * Certification details for profile editing; the strings start empty and profession starts as a
 * JsonObj with id -1.
 */
package com.syroto.hobbysocial.model.v4;

import java.io.Serializable;

/**
 * @Description:信息修改，MyCert
 * 
 */
public class MyCertInfo implements Serializable {
	private static final long serialVersionUID = 3729057847876368939L;
	public String real_name = "";
	public String id_num = "";
	public String university = "";
	public String company = "";
	public JsonObj profession = new JsonObj();
}
