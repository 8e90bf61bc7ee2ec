/*
 * Holds a page of AlbumBean albums and an int more flag that starts at 0.
 */
package com.syroto.hobbysocial.model.v4;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @Description:个人相册列表
 * 
 */
public class GetUserGallery implements Serializable {
	private static final long serialVersionUID = 1962940922636400091L;
	/**
	 * Static fields belong to the class, not to each instance.
	 */
	static String page;
	static String size;
	static String type;
	public ArrayList<AlbumBean> list = new ArrayList<AlbumBean>();
	public int more = 0;

}
