package com.syroto.hobbysocial.photo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Camera and gallery intents for a photo written to PickerConfig.imageUri, and the dispatch of
 * their results (request codes REQUEST_PICK and REQUEST_CAPTURE) to a PhotoPickerCallback.
 */
public class PhotoResultHandler {

    /**
     * handleResult ignores every other request code, so these must not clash with the activity's
     * own codes.
     */
    public static final int REQUEST_PICK = 127;
    public static final int REQUEST_CAPTURE = 128;

    /**
     * Pass PickerConfig.imageUri here so that handleResult finds the photo in that file.
     */
    public static Intent buildCaptureIntent(Uri output) {
        return new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, output);
    }

    /** Gallery pick with a square crop written to cfg.imageUri where the gallery supports it. */
    public static Intent buildPickIntent(PickerConfig cfg) {
        return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .putExtra("crop", "true")
                .putExtra("aspectX", 1).putExtra("aspectY", 1)
                .putExtra("outputX", cfg.outputSize).putExtra("outputY", cfg.outputSize)
                .putExtra("return-data", false)
                .putExtra(MediaStore.EXTRA_OUTPUT, cfg.imageUri);
    }

    /**
     * Null is ignored. The Uri path is used as a file path, so only file URIs are deleted.
     */
    public static void deletePhotoFile(Uri uri) {
        if (uri != null) {
            new File(uri.getPath()).delete();
        }
    }

    public static void handleResult(PhotoPickerCallback cb, int requestCode, int resultCode, Intent data) {
        // Results of other requests are left for the caller.
        if (requestCode != REQUEST_PICK && requestCode != REQUEST_CAPTURE) {
            return;
        }
        // Any result other than OK, including a back press, counts as a cancel.
        if (resultCode != Activity.RESULT_OK) {
            cb.close();
            return;
        }
        // The photo is taken from imageUri, not from data, because the camera and the crop write
        // there.
        Uri uri = cb.getOptions().imageUri;
        // length() is 0 for a missing file too, so both an absent and an empty crop take the copy
        // path.
        File file = new File(uri.getPath());
        // A gallery that did not crop returns the picked image instead; it is copied to the file.
        if (requestCode == REQUEST_PICK && file.length() == 0 && data != null && data.getData() != null) {
            try {
                InputStream in = cb.getActivity().getContentResolver().openInputStream(data.getData());
                OutputStream out = new FileOutputStream(file);
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
                in.close();
                out.close();
            } catch (IOException e) {
                // onPhotoUri is then not called for this result.
                cb.onPhotoPath(e.getMessage());
                return;
            }
        }
        // This is reached for a capture, a cropped pick or a copied pick. After a pick that had no
        // Uri in data, the file can still be empty.
        cb.onPhotoUri(uri);
    }
}
