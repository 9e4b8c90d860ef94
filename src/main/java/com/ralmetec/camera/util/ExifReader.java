package com.ralmetec.camera.util;

import java.io.IOException;

public class ExifReader {
    public static void checkAvailable() {
        // TODO
    }

    public ExifReader(String path) throws IOException {
        // TODO
    }

    public int getAttributeInt(String tag, int defaultValue) {
        return defaultValue; // TODO
    }
}
