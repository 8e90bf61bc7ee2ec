package com.syroto.hobbysocial.model.v4;

import java.io.Serializable;

/**
 * One interest tag of a user, as sent in the user_int arrays.
 */
public class UserInt implements Serializable {
	/**
	 * Keep this fixed, because changing it makes earlier serialized copies unreadable.
	 */
	private static final long serialVersionUID = 4286716352904937621L;

	public int id;
	public String name;

	/**
	 * Lets Gson build an instance with defaults before it fills id and name.
	 */
	public UserInt() {
	}

	public UserInt(int id, String name) {
		this.id = id;
		this.name = name;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
