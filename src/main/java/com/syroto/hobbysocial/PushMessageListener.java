/*
 * Appends a successful push message page to the InformationActivity adapter, starting over when
 * refresh is false. lastId grows by the page size, so "0" plus 15 messages gives "15".
 * activity.messages is cleared and refilled with the page before append, then the list is
 * re-enabled. A null response changes nothing.
 */
package com.syroto.hobbysocial;

import com.syroto.hobbysocial.model.v4.GetPushMessage;
import com.syroto.hobbysocial.network.API;

class PushMessageListener extends API.SuccessListener{

	final InformationActivity activity;
	final boolean refresh;

	PushMessageListener(InformationActivity activity, boolean refresh) {
		super();
		this.activity = activity;
		this.refresh = refresh;
	}

	@Override
	public void onResponse(Object response) {
		populateList((GetPushMessage) response);
	}

	public void populateList(GetPushMessage response) {
		if (response != null) {

			if (!refresh) {
				activity.lastId = "0";
				activity.messageAdapter.reset();
			}
			activity.messageAdapter.hasMore = (response.more == 1);
			activity.lastId = Integer.toString(Integer.parseInt(activity.lastId) + response.list.size());

			if (activity.messages != null) {
				activity.messages.clear();
			}

			for (int i = 0; i < response.list.size(); i++) {
				activity.messages.add(response.list.get(i));
			}

			activity.messageAdapter.append(activity.messages);
			activity.listView.setEnable(true);
		}
	}
}
