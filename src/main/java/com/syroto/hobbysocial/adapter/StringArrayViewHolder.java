/*
 * Caches the single text view of a string-array row, along with its adapter.
 */
package com.syroto.hobbysocial.adapter;

import android.widget.TextView;

class StringArrayViewHolder {
    final StringArrayAdapter adapter;
    TextView textView;

    StringArrayViewHolder(StringArrayAdapter adapter) {
        this.adapter = adapter;
    }
}
