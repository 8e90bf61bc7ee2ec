/*
 * Runnable that starts the address-list request for the city screen, pairing it with listeners
 * that fill the address store or report the failure.
 */
package com.syroto.hobbysocial;

import com.syroto.hobbysocial.model.v4.AppDimRequest;
import com.syroto.hobbysocial.model.v4.GetAddressList;
import com.syroto.hobbysocial.network.API;

class CityInfo3LoadTask implements Runnable {
    final ActivityMeCityInfo3 activity;
    CityInfo3LoadTask(ActivityMeCityInfo3 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            API.post(
                    AppDimRequest.create(true),
                    GetAddressList.class,
                    new CityInfo3LoadSuccessListener(this),
                    new CityInfo3LoadErrorListener(this)
            );
        } catch (Exception e)
        {
            // An exception while building or posting the request is only printed; nothing here
            // posts a message to the handler.
            e.printStackTrace();
        }
    }
}
