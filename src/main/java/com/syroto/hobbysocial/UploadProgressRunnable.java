/*
 * Runs on the UI thread after each upload succeeds. It updates the dialog's percentage and
 * "done/total" text. When uploadIndex reaches totalCount it starts the publish step; otherwise it
 * uploads the next picture.
 */
package com.syroto.hobbysocial;

class UploadProgressRunnable implements Runnable {
    final UploadSuccessListener owner;

    UploadProgressRunnable(UploadSuccessListener listener) {
        owner = listener;
    }

    @Override
    public void run() {
        // Example: 2 of 5 done gives 1.0f*2/5 = 0.4, times 100, so 40. Without the float factor,
        // 2/5 would be 0.
        owner.photo.progressDialog
                .setProgress((int) (1.0f * owner.photo.uploadIndex
                        / owner.photo.totalCount * 100));
        owner.photo.progressDialog.setProgressText(Integer.toString(owner.photo.uploadIndex)
                + "/" + Integer.toString(owner.photo.totalCount));

        if (owner.photo.uploadIndex == owner.photo.totalCount) {
            owner.photo.prepareLifePublish();
        } else {
            owner.photo.uploadLifePicture();
        }
    }
}
