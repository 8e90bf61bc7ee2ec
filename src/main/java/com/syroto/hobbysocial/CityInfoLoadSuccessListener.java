/*
 * Receives the address list for the city-info screen and adds every entry of its area list to the
 * activity's address database. It then refreshes the pickers and posts 296 so the handler closes
 * the loading dialog.
 */
package com.syroto.hobbysocial;

import com.syroto.hobbysocial.model.v4.Address;
import com.syroto.hobbysocial.model.v4.GetAddressList;
import com.syroto.hobbysocial.network.API;

class CityInfoLoadSuccessListener extends API.SuccessListener<GetAddressList> {
    final CityInfoLoadTask task;
    CityInfoLoadSuccessListener(CityInfoLoadTask task) {
        this.task = task;
    }

    public void handleAddressList(GetAddressList response) {

        for (Address address : response.area) {
            task.activity.addressDatabase.add(address);
        }
        //address数据库写入

        task.activity.refreshPickers();

        task.activity.handler.sendEmptyMessage(296);
    }

    @Override
    public void onResponse(GetAddressList response) {
        handleAddressList(response);
    }
}
