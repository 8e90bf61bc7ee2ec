/*
 * Holds one page of push messages plus a more flag, which is 0 (no further page) unless set.
 */
package com.syroto.hobbysocial.model.v4;

import java.io.Serializable;
import java.util.ArrayList;

public class GetPushMessage implements Serializable {
	private static final long serialVersionUID = -960214752502693939L;
	static String type;
	static String time;
	public ArrayList<PushMessageInfo> list = new ArrayList<PushMessageInfo>();
	public int more = 0; // 0：没有更多 1：有更多
}
