/*
 * Wraps a list of Profession entries; the list starts empty rather than null when the object is
 * constructed.
 */
package com.syroto.hobbysocial.model.v4;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @Description:获取职位列表
 * 
 */
public class GetProfessionList implements Serializable {
	private static final long serialVersionUID = 9177666246945470293L;
	public ArrayList<Profession> profession = new ArrayList<Profession>();
}
