package com.syroto.hobbysocial.view;

/** Button callbacks of NoticeDialog. */
public interface NoticeDialogListener {

    void onPositiveClick();

    /**
     * Called after any "don't remind" choice has been saved.
     */
    void onNegativeClick();
}
