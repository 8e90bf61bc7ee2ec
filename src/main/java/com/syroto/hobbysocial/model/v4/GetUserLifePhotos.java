/*
 * Holds a page of life photo posts as PublishItem entries, each with info, media and author, plus
 * the more flag.
 */
package com.syroto.hobbysocial.model.v4;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @Description:个人生活照列表
 * 
 */
public class GetUserLifePhotos implements Serializable {
	private static final long serialVersionUID = -5057095550057386648L;
	static String userId;
	static String type;
	static String since;
	public ArrayList<PublishItem> list = new ArrayList<PublishItem>();
	public int more = 0;
}
