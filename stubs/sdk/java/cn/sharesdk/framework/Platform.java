// Stand-in for ShareSDK (cn.sharesdk.framework), written for this project: a share target, known by its name.
package cn.sharesdk.framework;

import android.content.Context;

public class Platform {
	public static final int ACTION_SHARE = 9;

	private final String name;

	/** context: the one sharing (not needed by this stand-in). */
	public Platform(Context context, String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
