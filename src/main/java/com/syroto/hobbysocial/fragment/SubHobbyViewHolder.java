/*
 * Holds the text and image views of one sub-hobby row, plus its adapter.
 */
package com.syroto.hobbysocial.fragment;

import android.widget.ImageView;
import android.widget.TextView;

/* package */class SubHobbyViewHolder {
    TextView tv;
    ImageView iv;
    final SubHobbyAdapter adapter;

    SubHobbyViewHolder(SubHobbyAdapter adapter) {
        this.adapter = adapter;
    }
}
