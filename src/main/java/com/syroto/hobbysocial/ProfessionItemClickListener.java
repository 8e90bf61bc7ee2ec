/*
 * Opens the job picker for a tapped profession group. The tapped Profession's id is looked up
 * through the database helper for its level-2 children, which replace
 * activity.thirdLevelProfessions. The group's name goes into firstLevelName and into the intent,
 * and the children's names are sent as a String array. Request code 17 routes the picked result
 * back to the activity.
 */
package com.syroto.hobbysocial;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.syroto.hobbysocial.model.v4.Profession;

import java.util.ArrayList;
import java.util.List;

class ProfessionItemClickListener implements AdapterView.OnItemClickListener {

    final ActivityMeProfession activity;
    /**
     * Raw list whose entries are cast to Profession when tapped, so positions must match the
     * adapter's rows.
     */
    final List professions;

    ProfessionItemClickListener(ActivityMeProfession activity,
                                List professions) {
        this.activity = activity;
        this.professions = professions;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        List<String> seconLevelProfessionNames = new ArrayList<>();
        List<String> thirdLevelProfessionNames = new ArrayList<>();

        if (null != seconLevelProfessionNames) {
            seconLevelProfessionNames.clear();
        }

        List<Profession> tmpThirdLevelProfessions =
            activity.dbHelper.findByPidAndLv(((Profession) professions.get(position)).getId(), 2);

        if (null != thirdLevelProfessionNames) {
            thirdLevelProfessionNames.clear();
        }

        // Clearing empties the previous list object itself, so any other holder of that same list
        // also sees it empty before the field points at the new one.
        if (null != activity.thirdLevelProfessions) {
            activity.thirdLevelProfessions.clear();
        }

        activity.thirdLevelProfessions = tmpThirdLevelProfessions;
        activity.firstLevelName = ((Profession) professions.get(position)).getName();

        List<String> candidates = activity.toNames(tmpThirdLevelProfessions);
        String[] mTempThirdLevelProfs = new String[candidates.size()];
        mTempThirdLevelProfs = candidates.toArray(mTempThirdLevelProfs);

        Intent intent = new Intent(activity, ActivityMeJob.class);
        intent.putExtra("EXTRA_2ND_PROFESSION", ((Profession) professions.get(position)).getName());
        intent.putExtra("EXTRA_3RD_PROFESSION", mTempThirdLevelProfs);

        activity.startActivityForResult(intent, 17);
    }
}
