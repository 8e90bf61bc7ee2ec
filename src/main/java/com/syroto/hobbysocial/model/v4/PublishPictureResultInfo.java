/*
 * The published portrait: info, media, interest tags and user, each created non-null, matching
 * GetPictureDetail's main fields.
 */
package com.syroto.hobbysocial.model.v4;

import java.io.Serializable;
import java.util.ArrayList;

public class PublishPictureResultInfo implements Serializable {
	private static final long serialVersionUID = 8799956684578917004L;
	public PublishInfo info = new PublishInfo();
	public ArrayList<MediaInfo> media = new ArrayList<MediaInfo>();
	public ArrayList<PublishInterest> user_int = new ArrayList<PublishInterest>();
	public User user = new User();
}
