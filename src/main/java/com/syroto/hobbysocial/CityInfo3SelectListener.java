/*
 * Reacts to a province chosen in the wheel picker. It reloads the city picker with that province's
 * cities from the address store, then reloads the district picker from the first city so the three
 * wheels stay linked. When the province has no cities, the district lists are emptied and the
 * district picker gets the emptied list.
 */
package com.syroto.hobbysocial;

import com.syroto.hobbysocial.common.WheelPicker.OnWheelPickerListener;
import com.syroto.hobbysocial.model.v4.Address;

class CityInfo3SelectListener extends OnWheelPickerListener {
    final ActivityMeCityInfo3 activity;
    CityInfo3SelectListener(ActivityMeCityInfo3 activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(int i, String s) {
        if(activity.cities!=null)
        {
            activity.cities.clear();
        }

        // The picker index is offset by two, so index 2 maps to provinces.get(0).
        int id = activity.provinces.get(i-2).getId();

        // Cities are the entries at level 1 whose parent id is the province id; districts below
        // use level 2 with a city id.
        activity.cities = activity.addressDb.findByPidAndLv(id, 1);

        if(activity.cityNames!=null)
        {
            activity.cityNames.clear();
        }
        activity.cityNames = activity.extractNames(activity.cities);
        activity.cityPicker.setItems(activity.cityNames);
        activity.cityPicker.setSeletion(0);

        // 判断City列表是否为空
        if(activity.cities.size()!=0)
        {
            if(activity.districts!=null)
            {
                activity.districts.clear();
            }
            // 用cities的第一个元素获取districts的内容，保持联动关系
            int dis_id = activity.cities.get(0).getId();
            activity.districts = activity.addressDb.findByPidAndLv(dis_id, 2);
            if(activity.districtNames!=null)
            {
                activity.districtNames.clear();
            }
            activity.districtNames = activity.extractNames(activity.districts);
            activity.districtPicker.setItems(activity.districtNames);
            activity.districtPicker.setSeletion(0);

        }else{
            // No cities: both district lists are emptied in place, so the picker is given an empty
            // list. If districtNames was never set, the picker receives null.
            if(activity.districts!=null)
                activity.districts.clear();

            if(activity.districtNames!=null)
            {
                activity.districtNames.clear();
            }
            activity.districtPicker.setItems(activity.districtNames);
            activity.districtPicker.setSeletion(0);
        }
    }
}
