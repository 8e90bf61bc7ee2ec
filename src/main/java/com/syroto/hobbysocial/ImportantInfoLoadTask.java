/*
 * Runnable that sends the address-list request for the important-info screen, pairing it with
 * listeners that fill the address store or report the failure.
 */
package com.syroto.hobbysocial;

import com.syroto.hobbysocial.model.v4.AppDimRequest;
import com.syroto.hobbysocial.model.v4.GetAddressList;
import com.syroto.hobbysocial.network.API;

class ImportantInfoLoadTask implements Runnable {
    final ActivityMeImportantInfo activity;
    ImportantInfoLoadTask(ActivityMeImportantInfo activity) {
        this.activity = activity;
    }

    public void run() {
        try {
            API.post(
                    AppDimRequest.create(true),
                    GetAddressList.class,
                    new ImportantInfoLoadSuccessListener(this),
                    new ImportantInfoLoadErrorListener(this)
            );
        } catch (Exception e)
        {
            // An exception while building or posting the request is only printed; no handler
            // message is sent from here.
            e.printStackTrace();
        }
    }
}
