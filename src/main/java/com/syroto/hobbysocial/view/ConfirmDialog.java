/*
 * A static factory inflates the confirm layout, fills title, message and both button texts, and
 * makes the dialog itself the click handler of both buttons. onClick then picks the callback by
 * the id of the clicked view. With no listener, either button just closes the dialog; when a
 * listener is given, nothing in this class closes it.
 */
package com.syroto.hobbysocial.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.syroto.hobbysocial.R;

/**
 * Two-button question dialog. The left button reports onNegativeClick, the right one
 * onPositiveClick; an empty message or button text hides that view. The listener dismisses.
 */
public class ConfirmDialog extends Dialog implements View.OnClickListener {

    private final DialogClickListener listener;

    private ConfirmDialog(Context context, int themeId, DialogClickListener listener) {
        super(context, themeId);
        this.listener = listener;
    }

    public static ConfirmDialog create(Context context, String title, String message,
            String negativeText, String positiveText, int themeId, DialogClickListener listener) {
        // -1 selects the shared common_alert_dialog_theme; any other value is used as the style
        // resource id.
        ConfirmDialog dialog = new ConfirmDialog(context,
                themeId == -1 ? R.style.common_alert_dialog_theme : themeId, listener);
        dialog.setContentView(R.layout.dialog_confirm);
        setText((TextView) dialog.findViewById(R.id.tv_dialog_title), title);
        setText((TextView) dialog.findViewById(R.id.tv_dialog_description), message);
        TextView negative = (TextView) dialog.findViewById(R.id.negativeButton);
        TextView positive = (TextView) dialog.findViewById(R.id.positiveButton);
        setText(negative, negativeText);
        setText(positive, positiveText);
        negative.setOnClickListener(dialog);
        positive.setOnClickListener(dialog);
        return dialog;
    }

    /**
     * Package-private so other dialogs in this package can reuse it; TextUtils.isEmpty treats null
     * and "" alike, so either one hides the view.
     */
    static void setText(TextView view, String text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Any id other than positiveButton, in practice the negative button, is reported as a
        // negative click.
        if (listener == null) {
            dismiss();
        } else if (v.getId() == R.id.positiveButton) {
            listener.onPositiveClick();
        } else {
            listener.onNegativeClick();
        }
    }
}
