/*
 * Reacts to a province chosen on the city-info screen. It loads that province's level-1 cities
 * from the address database, puts their names in the city picker and selects the first. No
 * district picker is touched here.
 */
package com.syroto.hobbysocial;

import com.syroto.hobbysocial.common.WheelPicker.OnWheelPickerListener;
import com.syroto.hobbysocial.model.v4.Address;

class CityInfoSelectListener extends OnWheelPickerListener {
    final ActivityMeCityInfo activity;
    CityInfoSelectListener(ActivityMeCityInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(int i, String s) {
        if(activity.cities!=null)
        {
            activity.cities.clear();
        }

        // The picker index runs two ahead of the list, so index 2 is provinces.get(0).
        int id = activity.provinces.get(i-2).getId();
        String pname = activity.provinces.get(i-2).getName();
        activity.cities = activity.addressDatabase.findByPidAndLv(id, 1);

        if(activity.cityNames!=null)
        {
            activity.cityNames.clear();
        }

        activity.cityNames = activity.toNameList(activity.cities);
        activity.cityPicker.setItems(activity.cityNames);
        activity.cityPicker.setSeletion(0);

    }
}
