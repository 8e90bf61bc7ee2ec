/*
 * Returns the tapped profession to the calling screen and closes this one. The result carries the
 * name from professions and the list position as RESULT_3RD_PROFESSION_ID, so that id is an index
 * into the array, not a stored id.
 */
package com.syroto.hobbysocial;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class JobSelectListener implements AdapterView.OnItemClickListener {

    final ActivityMeJob activity;

    JobSelectListener(ActivityMeJob activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        String professionName = activity.professions[position];
        Intent data = new Intent();
        data.putExtra("RESULT_3RD_PROFESSION", professionName);
        data.putExtra("RESULT_3RD_PROFESSION_ID", position);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
