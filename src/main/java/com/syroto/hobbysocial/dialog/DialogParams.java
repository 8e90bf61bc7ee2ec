/*
 * Collects dialog settings in public fields and copies them onto an AlertController in apply,
 * forwarding title, icon, message, buttons and body view through its setters. When items, a cursor
 * or an adapter is given, apply also builds a ListView with a matching adapter. Both are stored in
 * the controller's package fields, where arrangeViews binds them, so apply has to run before the
 * controller's installContent.
 */
package com.syroto.hobbysocial.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import com.syroto.hobbysocial.R;

public class DialogParams
{
  public final Context context;
  public Drawable icon;
  /**
   * Defaults to 0, so apply passes 0 to setIconId unless this is set negative. A text title
   * without a Drawable then loses its icon.
   */
  public int iconId = 0;
  public CharSequence title;
  public CharSequence message;
  /**
   * apply installs this as the custom title, which replaces title text and icons. The body view is
   * the view field.
   */
  public View customView;
  public boolean viewSpacingSet = false;
  public int viewSpacingLeft;
  public int viewSpacingTop;
  public int viewSpacingRight;
  public int viewSpacingBottom;
  public boolean cancelable;
  public DialogInterface.OnCancelListener cancelListener;
  public DialogInterface.OnKeyListener keyListener;
  public CharSequence neutralButtonText;
  public DialogInterface.OnClickListener neutralButtonListener;
  public CharSequence negativeButtonText;
  public DialogInterface.OnClickListener negativeButtonListener;
  public CharSequence positiveButtonText;
  public DialogInterface.OnClickListener positiveButtonListener;
  public CharSequence[] items;
  public Cursor cursor;
  public String labelColumn;
  public String checkedColumn;
  public DialogInterface.OnClickListener itemClickListener;
  public ListAdapter adapter;
  public boolean isSingleChoice;
  public boolean isMultiChoice;
  public boolean[] checkedItems;
  public DialogInterface.OnMultiChoiceClickListener multiChoiceListener;
  public int checkedItem = -1;
  public AdapterView.OnItemSelectedListener itemSelectedListener;
  /**
   * Receives the new ListView before listeners and choice mode are set.
   */
  public ListViewCallback listViewHandler;
  public final LayoutInflater inflater;
  public View view;
  public boolean inverseBackground;

  public DialogParams(Context context) {
    this.context = context;
    this.cancelable = true;
    this.inflater = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
  }

  /**
   * Multi-choice uses CheckedArrayAdapter over items or, with a cursor, CheckedCursorAdapter.
   * Otherwise isSingleChoice picks the row layout, and the source is the cursor through
   * SimpleCursorAdapter on labelColumn, else a caller adapter, else an ArrayAdapter over items. A
   * cursor therefore wins over a caller adapter, and multi-choice never uses one.
   */
  private void createListView(AlertController dialog)
  {
    ListAdapter adapter = null;
    ListView lv = (ListView)this.inflater.inflate(R.layout.vw_alert_dialog_select, null);
    if (this.isMultiChoice) {
      if (this.cursor == null) {
        adapter = new CheckedArrayAdapter(this, this.context, R.layout.vw_alert_dialog_select_item_multichoice, R.id.cgt_alert_dialog_select_item_text, this.items, lv);
      }
      else
      {
        adapter = new CheckedCursorAdapter(this, this.context, this.cursor, false, lv);
      }
    }
    else
    {
      int layout = this.isSingleChoice ? R.layout.vw_alert_dialog_select_item_singlechoice : R.layout.cgt_alert_dialog_select_item;
      if (this.cursor == null) {
        if (this.adapter != null)
          adapter = this.adapter;
        else
          adapter = new ArrayAdapter(this.context, layout, R.id.cgt_alert_dialog_select_item_text, this.items);
      }
      else
      {
        String[] from = { this.labelColumn };
        int[] to = { R.id.cgt_alert_dialog_select_item_text };
        adapter = new SimpleCursorAdapter(this.context, layout, this.cursor, from, to);
      }

    }

    if (this.listViewHandler != null) {
      this.listViewHandler.onListViewReady(lv);
    }

    dialog.adapter = adapter;
    dialog.checkedItem = this.checkedItem;

    // An item listener takes precedence, and the multi-choice listener is attached only when none
    // is set.
    if (this.itemClickListener != null) {
      lv.setOnItemClickListener(new ItemClickListener(this, dialog));
    }
    else if (this.multiChoiceListener != null) {
      lv.setOnItemClickListener(new ListItemClickListener(this, lv, dialog));
    }

    if (this.itemSelectedListener != null) {
      lv.setOnItemSelectedListener(this.itemSelectedListener);
    }

    // A true isSingleChoice wins if both flags are set.
    if (this.isSingleChoice)
      lv.setChoiceMode(1);
    else if (this.isMultiChoice) {
      lv.setChoiceMode(2);
    }
    dialog.listView = lv;
  }

  /**
   * A custom title skips title, icon and iconId. Button texts are forwarded when non-null, so an
   * empty string reaches setButton, but setupButtons later hides that button. The body view uses
   * setView when spacing was set, and setEmbeddedView otherwise.
   */
  public void apply(AlertController dialog)
  {
    if (this.customView != null) {
      dialog.setCustomTitle(this.customView);
    } else {
      if (this.title != null) {
        dialog.setTitle(this.title);
      }
      if (this.icon != null) {
        dialog.setIcon(this.icon);
      }
      if (this.iconId >= 0) {
        dialog.setIconId(this.iconId);
      }
    }
    if (this.message != null) {
      dialog.setMessage(this.message);
    }
    if (this.positiveButtonText != null) {
      dialog.setButton(-1, this.positiveButtonText, this.positiveButtonListener, null);
    }
    if (this.negativeButtonText != null) {
      dialog.setButton(-2, this.negativeButtonText, this.negativeButtonListener, null);
    }
    if (this.neutralButtonText != null) {
      dialog.setButton(-3, this.neutralButtonText, this.neutralButtonListener, null);
    }
    if (this.inverseBackground) {
      dialog.setInverseBackground(true);
    }

    if ((this.items != null) || (this.cursor != null) || (this.adapter != null)) {
      createListView(dialog);
    }
    if (this.view != null)
      if (this.viewSpacingSet)
        dialog.setView(this.view, this.viewSpacingLeft, this.viewSpacingTop, this.viewSpacingRight, this.viewSpacingBottom);
      else
        dialog.setEmbeddedView(this.view);
  }
}
