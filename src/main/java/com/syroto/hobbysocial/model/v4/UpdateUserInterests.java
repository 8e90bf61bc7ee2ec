/*
 * Holds the selected and available interest lists, both starting empty rather than null.
 */
package com.syroto.hobbysocial.model.v4;

import java.io.Serializable;
import java.util.ArrayList;

public class UpdateUserInterests implements Serializable{

	private static final long serialVersionUID = -3950521554018985546L;

	public ArrayList<Interest> selected = new ArrayList<Interest>();
	public ArrayList<Interest> avail = new ArrayList<Interest>();
}
