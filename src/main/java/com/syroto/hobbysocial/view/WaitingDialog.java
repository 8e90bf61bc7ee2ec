/*
 * Builds a message-only dialog from the waiting_dialog layout through a static factory. It keeps
 * the default cancelable setting, so unlike LoadingDialog the back key can close it.
 */
package com.syroto.hobbysocial.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.syroto.hobbysocial.R;

/** Small waiting dialog with a message, shown during a manual update check. */
public class WaitingDialog extends Dialog {

    private WaitingDialog(Context context) {
        super(context, R.style.loading_dialog);
    }

    public static WaitingDialog create(Context context, String message) {
        WaitingDialog dialog = new WaitingDialog(context);
        dialog.setContentView(R.layout.waiting_dialog);
        ((TextView) dialog.findViewById(R.id.waiting_message)).setText(message);
        return dialog;
    }
}
