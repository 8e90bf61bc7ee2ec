package com.syroto.hobbysocial.photo;

import android.app.Activity;
import android.net.Uri;

/** Receiver of a photo taken or picked through PhotoResultHandler. */
public interface PhotoPickerCallback {

    /**
     * Read for every result, so imageUri must be the file that was given to the intent.
     */
    PickerConfig getOptions();

    /** The photo is in the file of getOptions().imageUri. */
    void onPhotoUri(Uri uri);

    /** The photo could not be stored; the text tells why. */
    void onPhotoPath(String path);

    /**
     * Its content resolver copies a picked image that the gallery did not crop.
     */
    Activity getActivity();

    /** The user cancelled. */
    void close();
}
