/*
 * Describes the object a push refers to: id, type, thumb, desc, title and its interest tags, which
 * may be null.
 */
package com.syroto.hobbysocial.model.v4;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @Description:推送读者对象信息
 * 
 */
public class JpushObjectInfo implements Serializable {

	private static final long serialVersionUID = -4344032131876258155L;
	public String id;
	public String type;
	public String thumb;
	public String desc;
	public String title;
	public ArrayList<InterestForPerPics> user_int;
}
