package com.syroto.hobbysocial.dialog;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Runs the dialog's button messages on the main thread: a button id (-1, -2, -3) calls the
 * button's listener, what 1 dismisses the dialog.
 */
class DialogHandler extends Handler
{
  private static final int MSG_DISMISS_DIALOG = 1;
  /**
   * Weak, so a queued message does not keep a closed dialog alive. If the dialog has been
   * collected, the listener gets null.
   */
  private final WeakReference<DialogInterface> dialog;

  DialogHandler(DialogInterface dialog)
  {
    this.dialog = new WeakReference<DialogInterface>(dialog);
  }

  @Override
  public void handleMessage(Message msg)
  {
    // Any other what is ignored. For a button id msg.obj must be the listener; for 1 it must be
    // the dialog.
    switch (msg.what)
    {
    case DialogInterface.BUTTON_POSITIVE:
    case DialogInterface.BUTTON_NEGATIVE:
    case DialogInterface.BUTTON_NEUTRAL:
      ((DialogInterface.OnClickListener) msg.obj).onClick(this.dialog.get(), msg.what);
      break;
    case MSG_DISMISS_DIALOG:
      ((DialogInterface) msg.obj).dismiss();
      break;
    }
  }
}
