/*
 * Holds a list of Address entries under area, initialized empty so it starts non-null.
 */
package com.syroto.hobbysocial.model.v4;

import java.io.Serializable;
import java.util.ArrayList;

public class GetAddressList implements Serializable{
	private static final long serialVersionUID = -1536970792119826780L;
	
	public ArrayList<Address> area = new ArrayList<Address>();
}
