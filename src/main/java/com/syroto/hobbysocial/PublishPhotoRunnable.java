/*
 * Gathers the publish form's current values from the activity and passes them to its
 * publishPicture.
 */
package com.syroto.hobbysocial;

import java.util.ArrayList;
import java.util.List;

class PublishPhotoRunnable implements Runnable {
	
	final ActivityPublishPhoto activity;
	
	PublishPhotoRunnable(ActivityPublishPhoto activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The first interest is always sent. The second is sent only when interestId2 is not -1,
		// so the list holds one or two ids.
		List<Integer> interest_ids = new ArrayList<Integer>();
		interest_ids.add(activity.interestId);
		if (activity.interestId2 != -1) {
			interest_ids.add(activity.interestId2);
		}

		activity.publishPicture(activity.inIds, activity.contentEdit.getText()
				.toString(), activity.cityKey, activity.geoCode,
				activity.locationStatus, activity.originState, interest_ids);
	}

}
