/*
 * Serializable feed entry combining a PublishInfo, its User, interests and media; neither list is
 * initialized, so both start null.
 */
package com.syroto.hobbysocial.model.v4;

import java.io.Serializable;
import java.util.ArrayList;

public class FriendCircleInfo implements Serializable{
	private static final long serialVersionUID = 3138915324208441637L;
	public String type;
	public PublishInfo info;
	public User user;
	public ArrayList<InterestForPerPics> user_int;
	public ArrayList<MediaInfo> media;
}
