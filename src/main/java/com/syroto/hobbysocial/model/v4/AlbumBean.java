/*
 * Serializable record of plain public String fields, with no behavior or validation.
 */
package com.syroto.hobbysocial.model.v4;

import java.io.Serializable;

public class AlbumBean implements Serializable {
	private static final long serialVersionUID = -7983737094546877455L;
	
	public String id;
	public String item_id; // 样册ID
	public String url;
	public String type;
	
}
