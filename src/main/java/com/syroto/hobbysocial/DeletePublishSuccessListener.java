/*
 * After a successful delete, removes the adapter row at the position captured when the request was
 * made; the response body is cast but not read.
 */
package com.syroto.hobbysocial;

import com.syroto.hobbysocial.model.v4.DeleteMyPublish;
import com.syroto.hobbysocial.network.API;

class DeletePublishSuccessListener extends API.SuccessListener {
	
	final ActivityMeShowLife activity;
	/**
	 * Adapter index fixed at construction and not looked up again when the reply arrives.
	 */
	final int position;
	
	DeletePublishSuccessListener(ActivityMeShowLife activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	public void removeItem(DeleteMyPublish response) {
		activity.adapter.delete(position);
	}

	@Override
	public void onResponse(Object response) {
		removeItem((DeleteMyPublish) response);
	}
	
}
