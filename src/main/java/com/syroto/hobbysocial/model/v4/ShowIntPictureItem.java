/*
 * Picture post with its publish info, media, poster and interests; the two lists start empty,
 * while info and user start null.
 */
package com.syroto.hobbysocial.model.v4;

import java.io.Serializable;
import java.util.ArrayList;

public class ShowIntPictureItem implements Serializable{

	private static final long serialVersionUID = 5675068091878657834L;

	public PublishInfo info;
	
	public ArrayList<MediaInfo> media = new ArrayList<MediaInfo>();	
	
	public User user;
	
	public ArrayList<InterestForPerPics> user_int = new ArrayList<InterestForPerPics>();
}
