/*
 * Forwards a list row click to params.itemClickListener with its position. It then dismisses the
 * dialog unless the dialog is single-choice, in which case the dialog stays open after a pick.
 */
package com.syroto.hobbysocial.dialog;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener
  implements AdapterView.OnItemClickListener
{
  final DialogParams params;
  final AlertController controller;

  ItemClickListener(DialogParams params, AlertController dialog)
  {
    this.params = params;
    this.controller = dialog;
  }

  public void onItemClick(AdapterView parent, View v, int position, long id)
  {
    this.params.itemClickListener.onClick(this.controller.dialogInterface, position);

    if (!this.params.isSingleChoice)
      this.controller.dialogInterface.dismiss();
  }
}
