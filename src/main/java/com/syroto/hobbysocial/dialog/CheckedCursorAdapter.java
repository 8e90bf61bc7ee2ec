/*
 * CursorAdapter for multi-choice lists backed by a Cursor. Each row shows the labelColumn text and
 * is checked in the list when its checkedColumn holds 1. Column indexes are resolved once in the
 * constructor, so both column names must be set in DialogParams and exist in the cursor, or
 * getColumnIndexOrThrow throws.
 */
package com.syroto.hobbysocial.dialog;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ListView;
import android.widget.TextView;
import com.syroto.hobbysocial.R;

class CheckedCursorAdapter extends CursorAdapter
{
  final DialogParams params;
  final ListView listView;
  private final int labelIndex;
  private final int checkedIndex;

  CheckedCursorAdapter(DialogParams params, Context context, Cursor cursor, boolean autoRequery, ListView lv)
  {
    super(context, cursor, autoRequery);
    this.params = params;
    this.listView = lv;
    Cursor c = getCursor();
    this.labelIndex = c.getColumnIndexOrThrow(params.labelColumn);
    this.checkedIndex = c.getColumnIndexOrThrow(params.checkedColumn);
  }

  public void bindView(View view, Context context, Cursor cursor)
  {
    TextView text = (TextView)view.findViewById(R.id.cgt_alert_dialog_select_item_text);
    text.setText(cursor.getString(this.labelIndex));
    // Unlike CheckedArrayAdapter, this sets the checked state both ways, so any value other than 1
    // unchecks the row.
    this.listView.setItemChecked(cursor.getPosition(), cursor.getInt(this.checkedIndex) == 1);
  }

  public View newView(Context context, Cursor cursor, ViewGroup parent)
  {
    return this.params.inflater.inflate(R.layout.vw_alert_dialog_select_item_multichoice, parent, false);
  }
}
