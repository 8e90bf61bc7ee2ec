/*
 * Stores each profession from a loaded list through the activity's database helper. It then shows
 * the profession groups and dismisses the loading dialog, so every received entry is saved before
 * the groups appear.
 */
package com.syroto.hobbysocial;

import com.syroto.hobbysocial.model.v4.GetProfessionList;
import com.syroto.hobbysocial.model.v4.Profession;
import com.syroto.hobbysocial.network.API;

class ProfessionLoadListener extends API.SuccessListener<GetProfessionList> {

    final ActivityMeProfession activity;

    ProfessionLoadListener(ActivityMeProfession activity) {
        this.activity = activity;
    }

    void onProfessionsLoaded(GetProfessionList getProfessionList) {
        for (Profession profession : getProfessionList.profession) {
            activity.dbHelper.add(profession);
        }
        activity.showProfessionGroups();
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onResponse(GetProfessionList response) {
        onProfessionsLoaded(response);
    }
}
