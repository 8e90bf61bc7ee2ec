/*
 * A page of EssencePictureItem entries that starts with an empty list and more at 0; type and time
 * are static and shared.
 */
package com.syroto.hobbysocial.model.v4;

import java.io.Serializable;
import java.util.ArrayList;

public class GetPerfectPics implements Serializable{
	private static final long serialVersionUID = -1650457477922453062L;
	static String type;
	static String time;
	public ArrayList<EssencePictureItem> list = new ArrayList<EssencePictureItem>();
	public int more = 0;
}
