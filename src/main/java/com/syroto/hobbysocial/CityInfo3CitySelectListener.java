/*
 * Reacts to a city chosen in the wheel picker. It looks up that city's districts in the activity's
 * address store and reloads the district picker with their names, selecting the first entry.
 */
package com.syroto.hobbysocial;

import com.syroto.hobbysocial.common.WheelPicker.OnWheelPickerListener;
import com.syroto.hobbysocial.model.v4.Address;

class CityInfo3CitySelectListener extends OnWheelPickerListener {
    final ActivityMeCityInfo3 activity;

    CityInfo3CitySelectListener(ActivityMeCityInfo3 activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(int i, String s) {

        // With no cities loaded there is nothing to map the index to, so the district picker is
        // left as it is.
        if(activity.cities.size()!=0)
        {
            if(activity.districts!=null)
            {
                activity.districts.clear();
            }
            // The picker index runs two ahead of the list, so index 2 selects cities.get(0).
            int id = activity.cities.get(i-2).getId();
            String cname = activity.cities.get(i-2).getName();

            activity.districts = activity.addressDb.findByPidAndLv(id, 2);

            if(activity.districtNames!=null)
            {
                activity.districtNames.clear();
            }
            activity.districtNames = activity.extractNames(activity.districts);
            activity.districtPicker.setItems(activity.districtNames);
            activity.districtPicker.setSeletion(0);
        }
    }
}
