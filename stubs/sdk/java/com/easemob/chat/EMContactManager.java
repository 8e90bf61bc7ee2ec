// Small working replacement for the Easemob chat SDK 2.x (com.easemob.chat), written for this project:
// the friends of the logged-in user come from GET {host}/im/contacts/{user} of the project's back end.
package com.easemob.chat;

import com.easemob.EMError;
import com.easemob.exceptions.EaseMobException;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class EMContactManager {
	private static final EMContactManager instance = new EMContactManager();

	public static EMContactManager getInstance() {
		return instance;
	}

	/** Blocking: user names of the current user's friends. */
	public List<String> getContactUserNames() throws EaseMobException {
		String user = EMChatManager.getInstance().getCurrentUser();
		if (user == null)
			throw new EaseMobException(EMError.GENERAL_ERROR, "not logged in");
		JSONObject answer;
		try {
			answer = EMChatManager.call("GET", "/im/contacts/" + URLEncoder.encode(user, "UTF-8"), null);
		} catch (Exception e) {
			throw new EaseMobException(EMError.UNABLE_CONNECT_TO_SERVER, e.toString());
		}
		if (answer.optInt("ecd", -1) != 0)
			throw new EaseMobException(EMError.GENERAL_ERROR, answer.optString("msg"));
		List<String> names = new ArrayList<String>();
		JSONArray result = answer.optJSONArray("result");
		for (int i = 0; result != null && i < result.length(); i++)
			names.add(result.optString(i));
		return names;
	}
}
