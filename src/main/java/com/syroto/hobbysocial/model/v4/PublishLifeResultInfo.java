/*
 * The published life photo: info, media and user, all non-null on construction; unlike the picture
 * result, it has no interest tags.
 */
package com.syroto.hobbysocial.model.v4;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @Description:生活照发表resultModel
 * 
 */
public class PublishLifeResultInfo implements Serializable {
	private static final long serialVersionUID = 263689686921405863L;
	public PublishInfo info = new PublishInfo();
	public ArrayList<MediaInfo> media = new ArrayList<MediaInfo>();
	public User user = new User();
}
