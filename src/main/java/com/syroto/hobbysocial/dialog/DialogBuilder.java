/*
 * Gathers dialog settings in a DialogParams through chained setters, each returning this builder.
 * create turns them into an AppAlertDialog by applying the params to the dialog's controller, then
 * setting cancel behaviour and listeners on the dialog. show does the same, displays the dialog
 * and widens its window to the full parent width.
 */
package com.syroto.hobbysocial.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

public class DialogBuilder {
    private final DialogParams params;

    public DialogBuilder(Context context) {
        params = new DialogParams(context);
    }

    /**
     * Each call builds a new dialog from the current params, so one builder can produce several
     * dialogs with the same settings.
     */
    public AppAlertDialog create() {
        AppAlertDialog dialog = new AppAlertDialog(params.context);
        params.apply(dialog.controller);
        dialog.setCancelable(params.cancelable);
        // The cancel listener is set even when it is null, unlike the key listener below, which is
        // set only when one was given.
        dialog.setOnCancelListener(params.cancelListener);
        if (params.keyListener != null) {
            dialog.setOnKeyListener(params.keyListener);
        }
        return dialog;
    }

    public DialogBuilder setOnCancelListener(DialogInterface.OnCancelListener listener) {
        params.cancelListener = listener;
        return this;
    }

    public DialogBuilder setCustomView(View view) {
        params.view = view;
        // Setting a custom view clears viewSpacingSet, so any spacing chosen earlier no longer
        // applies to this view.
        params.viewSpacingSet = false;
        return this;
    }

    public DialogBuilder setTitle(CharSequence title) {
        params.title = title;
        return this;
    }

    public DialogBuilder setPositiveButton(CharSequence positiveButtonText,
            DialogInterface.OnClickListener positiveButtonListener) {
        params.positiveButtonText = positiveButtonText;
        params.positiveButtonListener = positiveButtonListener;
        return this;
    }

    public AppAlertDialog show() {
        AppAlertDialog dia = create();
        dia.show();
        // The width is changed after show(), using the window attributes as they stand once the
        // dialog is displayed.
        WindowManager.LayoutParams diaParam = dia.getWindow().getAttributes();
        // MATCH_PARENT makes the dialog span the full width of its parent, whatever the theme's
        // default width is.
        diaParam.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dia.getWindow().setAttributes(diaParam);
        return dia;
    }

    public DialogBuilder setMessage(CharSequence message) {
        params.message = message;
        return this;
    }

    public DialogBuilder setNegativeButton(CharSequence negativeButtonText,
            DialogInterface.OnClickListener negativeButtonListener) {
        params.negativeButtonText = negativeButtonText;
        params.negativeButtonListener = negativeButtonListener;
        return this;
    }
}
