/*
 * Stores every address from the reply's area list in the activity's address store. It then calls
 * showCurrentInfo and posts 296 so the handler dismisses the loading dialog.
 */
package com.syroto.hobbysocial;

import com.syroto.hobbysocial.model.v4.Address;
import com.syroto.hobbysocial.model.v4.GetAddressList;
import com.syroto.hobbysocial.network.API;

class ImportantInfoLoadSuccessListener extends API.SuccessListener<GetAddressList> {
    final ImportantInfoLoadTask task;
    ImportantInfoLoadSuccessListener(ImportantInfoLoadTask task) {
        this.task = task;
    }

    public void handleAddressList(GetAddressList response) {
        //address数据库写入
        for (Address address : response.area) {
            task.activity.addressDb.add(address);
        }

        // Runs after the loop, so the display step sees the addresses just stored.
        task.activity.showCurrentInfo();

        task.activity.handler.sendEmptyMessage(296);
    }

    @Override
    public void onResponse(GetAddressList response) {
        handleAddressList(response);
    }
}
