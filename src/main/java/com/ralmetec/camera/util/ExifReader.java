package com.ralmetec.camera.util;

import android.media.ExifInterface;

import java.io.IOException;

/**
 * Reads a picture's EXIF tags through ExifInterface.
 */
public class ExifReader {
    private final ExifInterface exif;

    /**
     * Throws NoClassDefFoundError where ExifInterface is missing.
     */
    public static void checkAvailable() {
        ExifInterface.class.getName();
    }

    public ExifReader(String path) throws IOException {
        exif = new ExifInterface(path);
    }

    public int getAttributeInt(String tag, int defaultValue) {
        return exif.getAttributeInt(tag, defaultValue);
    }
}
