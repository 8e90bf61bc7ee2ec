/*
 * Handles clicks on an activity row's action button; it holds its adapter, and its onClick does
 * nothing.
 */
package com.syroto.hobbysocial.adapter;

import android.view.View;

class ActivityItemClickListener implements View.OnClickListener {
    final ActivityAdapter adapter;

    ActivityItemClickListener(ActivityAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {

    }
}
