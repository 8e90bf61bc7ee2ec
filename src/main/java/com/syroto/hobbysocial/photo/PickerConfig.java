package com.syroto.hobbysocial.photo;

import android.net.Uri;
import android.os.Environment;

import java.io.File;

/** Options of a photo pick: the file the photo is written to and the square output size. */
public class PickerConfig {

    public Uri imageUri;
    /**
     * Width and height in pixels of the square crop.
     */
    public int outputSize = 300;

    public PickerConfig() {
        // Built again for every config; the result of mkdirs is not checked.
        File dir = new File(Environment.getExternalStorageDirectory(), "QuuYoo/tmp");
        dir.mkdirs();
        // The millisecond time stamp gives each config its own file name.
        imageUri = Uri.fromFile(new File(dir, "avatar_" + System.currentTimeMillis() + ".jpg"));
    }
}
