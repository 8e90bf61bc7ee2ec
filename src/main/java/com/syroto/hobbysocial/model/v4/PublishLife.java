/*
 * Response wrapper for publishing a life photo: ecd, msg and the result payload.
 */
package com.syroto.hobbysocial.model.v4;

import java.io.Serializable;

/**
 * @Description:生活照发表Model
 * 
 */
public class PublishLife implements Serializable {
	private static final long serialVersionUID = 7910432891952160331L;
	public int ecd;
	public String msg;
	public PublishLifeResultInfo result;
}
