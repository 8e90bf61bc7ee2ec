/*
 * Receives the address list for the city screen and adds every entry of its area list to the
 * activity's address store. It then rebuilds the wheels and posts 296 so the handler closes the
 * loading dialog.
 */
package com.syroto.hobbysocial;

import com.syroto.hobbysocial.model.v4.Address;
import com.syroto.hobbysocial.model.v4.GetAddressList;
import com.syroto.hobbysocial.network.API;

class CityInfo3LoadSuccessListener extends API.SuccessListener<GetAddressList> {
    final CityInfo3LoadTask task;
    CityInfo3LoadSuccessListener(CityInfo3LoadTask task) {
        this.task = task;
    }

    public void handleAddressList(GetAddressList response) {

        for (Address address : response.area) {
            task.activity.addressDb.add(address);
        }
        //address数据库写入

        task.activity.refreshWheels();

        task.activity.handler.sendEmptyMessage(296);
    }


    @Override
    public void onResponse(GetAddressList response) {
        handleAddressList(response);
    }
}
