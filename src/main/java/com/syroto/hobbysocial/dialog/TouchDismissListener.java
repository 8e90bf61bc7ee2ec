/*
 * Dismisses the dialog and consumes the touch when the controller's cancelOnTouchOutside is true.
 * Otherwise it returns false, leaving the touch to the view's normal handling.
 */
package com.syroto.hobbysocial.dialog;

import android.view.MotionEvent;
import android.view.View;

class TouchDismissListener
  implements View.OnTouchListener
{
  final AlertController controller;

  TouchDismissListener(AlertController ac)
  {
    this.controller = ac;
  }

  public boolean onTouch(View target, MotionEvent event) {
    if (this.controller.cancelOnTouchOutside) {
      this.controller.dialogInterface.dismiss();
      return true;
    }
    return false;
  }
}
