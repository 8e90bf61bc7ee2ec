/*
 * One post in a list; info and user start null, while media starts empty.
 */
package com.syroto.hobbysocial.model.v4;

import java.io.Serializable;
import java.util.ArrayList;

public class PublishItem implements Serializable {
	private static final long serialVersionUID = 6326147057369875478L;
	public PublishInfo info;
	public ArrayList<MediaInfo> media = new ArrayList<MediaInfo>();
	public User user;
}
