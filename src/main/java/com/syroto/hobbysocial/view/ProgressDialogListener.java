package com.syroto.hobbysocial.view;

/** Cancel button of CustomProgressDialog. */
public interface ProgressDialogListener {

    /**
     * Fires from the cancel button only; Back cannot close that dialog.
     */
    void onCancelClick();
}
