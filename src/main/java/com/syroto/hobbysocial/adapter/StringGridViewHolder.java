/*
 * Caches a grid cell's text view and its right and bottom dividers, so StringGridAdapter can hide
 * the dividers at the grid's edges.
 */
package com.syroto.hobbysocial.adapter;

import android.view.View;
import android.widget.TextView;

class StringGridViewHolder {
    final StringGridAdapter adapter;
    TextView textView;
    View rightDivider;
    View bottomDivider;

    StringGridViewHolder(StringGridAdapter adapter) {
        this.adapter = adapter;
    }
}
