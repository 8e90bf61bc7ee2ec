/*
 * A static factory inflates the layout, caches the bar and two text views in fields and wires the
 * cancel button. The setters then update those cached views, so they only work on a dialog made by
 * create. Since back presses and outside taps cannot close it, it stays up until the caller
 * dismisses it.
 */
package com.syroto.hobbysocial.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syroto.hobbysocial.R;

/** Download progress: a bar, the percent text, the size text and an optional cancel button. */
public class CustomProgressDialog extends Dialog {

    private ProgressBar progressBar;
    private TextView percentText;
    private TextView sizeText;

    private CustomProgressDialog(Context context) {
        super(context, R.style.common_alert_dialog_theme);
    }

    public static CustomProgressDialog create(Context context, String title, boolean showCancel,
            final ProgressDialogListener listener) {
        CustomProgressDialog dialog = new CustomProgressDialog(context);
        dialog.setContentView(R.layout.custom_progress_dialog);
        ((TextView) dialog.findViewById(R.id.tv_dialog_title)).setText(title);
        dialog.progressBar = (ProgressBar) dialog.findViewById(R.id.update_progress);
        // The bar runs from 0 to 100, so setProgress expects a percentage; ProgressBar clamps
        // anything outside that range.
        dialog.progressBar.setMax(100);
        dialog.percentText = (TextView) dialog.findViewById(R.id.tv_update_percent);
        dialog.sizeText = (TextView) dialog.findViewById(R.id.tv_update_size);
        View cancel = dialog.findViewById(R.id.negativeButton);
        cancel.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        // The click handler is attached even when the button is hidden, and it calls the listener
        // without a check, so a non-null listener is required whenever showCancel is true.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCancelClick();
            }
        });
        dialog.setCancelable(false);
        return dialog;
    }

    public void setProgress(int percent) {
        progressBar.setProgress(percent);
    }

    public void setMessage(String message) {
        // setMessage writes to the percent text view, not to the title.
        percentText.setText(message);
    }

    public void setSizeText(String text) {
        sizeText.setText(text);
    }
}
