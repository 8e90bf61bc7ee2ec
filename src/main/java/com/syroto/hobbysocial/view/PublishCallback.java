package com.syroto.hobbysocial.view;

/** Cancel button of ProgressDialog2. */
public interface PublishCallback {

    /**
     * Not called when Back cancels the dialog.
     */
    void onCancelClick();
}
