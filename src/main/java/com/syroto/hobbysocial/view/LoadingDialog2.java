/*
 * Builds a dialog from the loading_dialog2 layout with the given message. It has no buttons and
 * back presses cannot close it, so it stays up until the caller dismisses it.
 */
package com.syroto.hobbysocial.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.syroto.hobbysocial.R;

/** Modal progress bar with a message, used while uploading or loading data. */
public class LoadingDialog2 extends Dialog {

    private LoadingDialog2(Context context) {
        super(context, R.style.loading_dialog);
    }

    public static LoadingDialog2 createLoadingDialog(Context context, String message) {
        LoadingDialog2 dialog = new LoadingDialog2(context);
        dialog.setContentView(R.layout.loading_dialog2);
        ((TextView) dialog.findViewById(R.id.tipTextView)).setText(message);
        dialog.setCancelable(false);
        return dialog;
    }
}
