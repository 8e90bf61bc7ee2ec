/*
 * Caches one cell's text view and its right and bottom dividers for StringListAdapter's
 * edge-divider logic.
 */
package com.syroto.hobbysocial.adapter;

import android.view.View;
import android.widget.TextView;

class StringListViewHolder {
    final StringListAdapter adapter;
    TextView textView;
    View rightDivider;
    View bottomDivider;

    StringListViewHolder(StringListAdapter adapter) {
        this.adapter = adapter;
    }
}
