/*
 * ArrayAdapter for multi-choice text lists that restores preselected rows. Whenever a row view is
 * built, a true entry in params.checkedItems at that position marks the row checked in the list.
 * Rows are never unchecked here, and a null checkedItems array leaves every row as it is.
 */
package com.syroto.hobbysocial.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

class CheckedArrayAdapter extends ArrayAdapter<CharSequence>
{
  final DialogParams params;
  final ListView listView;

  CheckedArrayAdapter(DialogParams params, Context context, int resourceId, int textViewResourceId, CharSequence[] objects, ListView lv)
  {
    super(context, resourceId, textViewResourceId, objects);
    this.params = params;
    this.listView = lv;
  }

  public View getView(int position, View convertView, ViewGroup parent) {
    View view = super.getView(position, convertView, parent);

    if ((this.params.checkedItems != null) && (this.params.checkedItems[position])) {
      this.listView.setItemChecked(position, true);
    }
    return view;
  }
}
