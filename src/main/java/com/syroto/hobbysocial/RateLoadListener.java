/*
 * Passes a loaded user rating straight to the activity's showRate when the request succeeds, with
 * no null check or change.
 */
package com.syroto.hobbysocial;

import com.syroto.hobbysocial.model.v4.GetUserRate;
import com.syroto.hobbysocial.network.API;

class RateLoadListener extends API.SuccessListener<GetUserRate> {

    final ActivityMeRate activity;

    RateLoadListener(ActivityMeRate activity) {
        this.activity = activity;
    }

    void onRateLoaded(GetUserRate getUserRate) {
        activity.showRate(getUserRate);
    }

    @Override
    public void onResponse(GetUserRate response) {
        onRateLoaded(response);
    }
}
