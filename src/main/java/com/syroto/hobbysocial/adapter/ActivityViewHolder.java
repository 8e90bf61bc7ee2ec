/*
 * Caches the child views of one item_activity row, so ActivityAdapter looks them up once at
 * inflation and bindView can refill them on each reuse; it also keeps its adapter.
 */
package com.syroto.hobbysocial.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class ActivityViewHolder {
    final ActivityAdapter adapter;

    ActivityViewHolder(ActivityAdapter adapter) {
        this.adapter = adapter;
    }

    Button actionButton;
    TextView labelView;
    TextView cityView;
    TextView timeView;
    TextView stateView;
    TextView addrView;
    TextView typeView;
    TextView numView;
    TextView costView;
    ImageView iconView;
    ImageView photoView1;
    ImageView photoView2;
    ImageView photoView3;

}
