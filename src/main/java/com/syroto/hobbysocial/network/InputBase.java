/*
 * Contract for a request input: its int method code, parameter map and anti-spam flag.
 */
package com.syroto.hobbysocial.network;

import java.util.Map;

public interface InputBase {
	public int method();
	public Map<String, Object> getParams();
	public boolean antiSpam();
}
