/*
 * One page of ShowIntPictureItem entries with an int more; they start as an empty list and 0.
 */
package com.syroto.hobbysocial.model.v4;

import java.io.Serializable;
import java.util.ArrayList;

public class GetInterestPicsResultInfo implements Serializable{
	private static final long serialVersionUID = -5703577996946850243L;
	public int more = 0;
	public ArrayList<ShowIntPictureItem> list = new ArrayList<ShowIntPictureItem>();
}
