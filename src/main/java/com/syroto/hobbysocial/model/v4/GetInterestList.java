/*
 * Holds two Interest lists, selected and avail, both initialized empty so neither starts null.
 */
package com.syroto.hobbysocial.model.v4;

import java.io.Serializable;
import java.util.ArrayList;

public class GetInterestList implements Serializable{
	private static final long serialVersionUID = 7570369258803549799L;
	public ArrayList<Interest> selected = new ArrayList<Interest> ();
	public ArrayList<Interest> avail = new ArrayList<Interest> ();
}
