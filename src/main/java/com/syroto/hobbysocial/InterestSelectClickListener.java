/*
 * Click handler that opens the interest selection screen for a result, with no preset arguments.
 */
package com.syroto.hobbysocial;

import android.content.Intent;
import android.view.View;

class InterestSelectClickListener implements View.OnClickListener {
    final ActivityPublishPhoto activity;

    InterestSelectClickListener(ActivityPublishPhoto activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = ActivityPublishSelectInterest.createIntent(activity.context, null,
                null);
        // Request code 3 tags the reply when it comes back to this activity.
        activity.startActivityForResult(intent, 3);
    }
}
