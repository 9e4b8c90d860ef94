package com.ralmetec.camera.util;

import android.content.Intent;

public class FileUtils {
    public static boolean deleteFile(String path) {
        return false; // TODO
    }

    public static Intent getOpenFileIntent(String path) {
        return new Intent(); // TODO
    }

    public static String getFileName(String url) {
        return url; // TODO
    }

    public static boolean exists(String path) {
        return false; // TODO
    }
}
