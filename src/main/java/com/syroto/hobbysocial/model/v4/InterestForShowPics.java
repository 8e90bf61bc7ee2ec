/*
 * A slim interest tag for portrait lists, with id, name and sum as strings.
 */
package com.syroto.hobbysocial.model.v4;

import java.io.Serializable;

public class InterestForShowPics implements Serializable {
	private static final long serialVersionUID = -7466122003501513442L;

	public String id;
	public String name;
	public String sum;

}
