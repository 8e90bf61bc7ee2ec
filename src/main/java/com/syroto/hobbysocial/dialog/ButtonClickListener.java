/*
 * Shared click handler for the three dialog buttons. It matches the clicked view against the
 * controller's button fields and sends a copy of that button's stored Message if there is one.
 * Then, for every click, it sends a what-1 message carrying the dialog interface to the
 * controller's handler. Copying with Message.obtain leaves the stored Message unsent, so later
 * clicks can copy it again.
 */
package com.syroto.hobbysocial.dialog;

import android.os.Message;
import android.view.View;

class ButtonClickListener
  implements View.OnClickListener
{
  final AlertController controller;

  ButtonClickListener(AlertController ac)
  {
    this.controller = ac;
  }

  public void onClick(View v) {
    Message m = null;
    if ((v == this.controller.positiveButton) && (this.controller.positiveButtonMessage != null)) {
      m = Message.obtain(this.controller.positiveButtonMessage);
    }
    else if ((v == this.controller.negativeButton) && (this.controller.negativeButtonMessage != null)) {
      m = Message.obtain(this.controller.negativeButtonMessage);
    }
    else if ((v == this.controller.neutralButton) && (this.controller.neutralButtonMessage != null)) {
      m = Message.obtain(this.controller.neutralButtonMessage);
    }
    if (m != null) {
      m.sendToTarget();
    }

    this.controller.handler.obtainMessage(1, this.controller.dialogInterface).sendToTarget();
  }
}
