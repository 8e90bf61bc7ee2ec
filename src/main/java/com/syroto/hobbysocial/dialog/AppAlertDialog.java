/*
 * A themed Dialog that creates an AlertController from its own window in the constructor, and
 * hands content installation, key events, the touch-outside cancel flag and title changes to it.
 * Key presses go to the controller first and reach the default Dialog handling only when the
 * controller returns false. DialogBuilder fills this controller before the dialog is shown.
 */
package com.syroto.hobbysocial.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.syroto.hobbysocial.R;

public class AppAlertDialog extends Dialog implements DialogInterface {
    /**
     * Package-private so DialogBuilder.create can apply its collected params to this controller
     * before the dialog is shown.
     */
    AlertController controller;

    protected AppAlertDialog(Context context) {
        // With no theme given, the common alert dialog theme is used.
        this(context, R.style.common_alert_dialog_theme);
    }

    protected AppAlertDialog(Context context, int theme) {
        super(context, theme);
        // Built in the constructor, so the controller already exists when the builder configures
        // it and when onCreate calls installContent.
        controller = new AlertController(context, this, getWindow());

    }

    public void setTitleBarColor(int color) {
        View title = findViewById(R.id.customTitle);
        title.setBackgroundColor(color);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content is installed only after the base Dialog has run its own onCreate.
        controller.installContent();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (controller.onKeyDown(keyCode, event))
            return true;
        return super.onKeyDown(keyCode, event);
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (controller.onKeyUp(keyCode, event))
            return true;
        return super.onKeyUp(keyCode, event);
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        // Mirrors the touch-outside setting into the controller's cancelable flag, so the two stay
        // in step.
        controller.setCancelable(cancel);
    }

    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // The title goes both to the window, through super, and to the controller.
        controller.setTitle(title);
    }

}
