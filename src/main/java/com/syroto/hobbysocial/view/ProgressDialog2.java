/*
 * A static factory inflates the layout, caches the bar and the progress text, and wires the cancel
 * button to the callback. setProgress and setProgressText then drive those cached views. Unlike
 * CustomProgressDialog, it keeps the default cancelable setting, so the back key can close it
 * without onCancelClick being called.
 */
package com.syroto.hobbysocial.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syroto.hobbysocial.R;

/** Publish progress: a message, a 0-100 bar, an "i/N" text and an optional cancel button. */
public class ProgressDialog2 extends Dialog {

    private ProgressBar progressBar;
    private TextView progressText;

    private ProgressDialog2(Context context) {
        super(context, R.style.loading_dialog);
    }

    public static ProgressDialog2 create(Context context, String message, boolean showCancel,
            final PublishCallback callback) {
        ProgressDialog2 dialog = new ProgressDialog2(context);
        dialog.setContentView(R.layout.progress_dialog2);
        ((TextView) dialog.findViewById(R.id.tipTextView)).setText(message);
        dialog.progressBar = (ProgressBar) dialog.findViewById(R.id.pb_publish);
        // The bar range is 0 to 100, so step counts must be converted first; for example, 2 of 5
        // done becomes 40.
        dialog.progressBar.setMax(100);
        dialog.progressText = (TextView) dialog.findViewById(R.id.tv_publish_progress);
        View cancel = dialog.findViewById(R.id.negativeButton);
        cancel.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is called without a check, so it must be non-null whenever
                // showCancel is true.
                callback.onCancelClick();
            }
        });
        return dialog;
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    public void setProgressText(String text) {
        progressText.setText(text);
    }
}
