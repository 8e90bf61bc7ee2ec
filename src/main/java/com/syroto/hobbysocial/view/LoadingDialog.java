/*
 * Builds a modal dialog that shows the given message beside a spinning image. The animation starts
 * as soon as the dialog is created, before it is shown. Because back presses cannot close it,
 * callers must dismiss it themselves.
 */
package com.syroto.hobbysocial.view;

import android.app.Dialog;
import android.content.Context;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.syroto.hobbysocial.R;

/** Modal spinner with a message, used while logging in or saving. */
public class LoadingDialog extends Dialog {

    private LoadingDialog(Context context) {
        super(context, R.style.loading_dialog);
    }

    public static LoadingDialog create(Context context, String message) {
        LoadingDialog dialog = new LoadingDialog(context);
        dialog.setContentView(R.layout.loading_dialog);
        ((TextView) dialog.findViewById(R.id.tipTextView)).setText(message);
        ((ImageView) dialog.findViewById(R.id.img)).startAnimation(
                AnimationUtils.loadAnimation(context, R.anim.loading_animation));
        dialog.setCancelable(false);
        return dialog;
    }
}
