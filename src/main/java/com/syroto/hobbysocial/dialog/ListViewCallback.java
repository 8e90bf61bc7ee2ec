/*
 * Callback that receives a ListView once it is ready.
 */
package com.syroto.hobbysocial.dialog;

import android.widget.ListView;

public interface ListViewCallback {
    void onListViewReady(ListView listView);
}
