package com.syroto.hobbysocial.view;

/** Button callbacks of ConfirmDialog. */
public interface DialogClickListener {

    /**
     * Called for the right button; the dialog stays open until the listener dismisses it.
     */
    void onPositiveClick();

    void onNegativeClick();
}
