/*
 * Accepts names ending in .jpg, .png or .jpeg after lower-casing, so "IMG.JPG" passes while
 * "a.jpg.bak" and "b.gif" fail; the directory is not consulted.
 */
package com.syroto.hobbysocial.photoutil;

import java.io.File;
import java.io.FilenameFilter;

class ImageFilenameFilter implements FilenameFilter {
    final PictureGalleryActivity activity;

    ImageFilenameFilter(PictureGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean accept(File dir, String filename) {
        filename = filename.toLowerCase();
        return filename.endsWith(".jpg") ||
                filename.endsWith(".png") ||
                filename.endsWith(".jpeg");
    }
}
