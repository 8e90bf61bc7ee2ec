/*
 * Serializable class with no fields beyond its serialVersionUID.
 */
package com.syroto.hobbysocial.model.v4;

import java.io.Serializable;

public class BdPushRegister implements Serializable{
	private static final long serialVersionUID = 5012232307664840237L;
}
