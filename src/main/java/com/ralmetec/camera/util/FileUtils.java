/*
 * Static helpers over local paths: delete, an existence check, the last segment of a URL, and an
 * intent that opens a file.
 */
package com.ralmetec.camera.util;

import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;

public class FileUtils {
    /**
     * True when the file is gone afterwards.
     */
    public static boolean deleteFile(String path) {
        File file = new File(path);
        file.delete();
        // Success is judged by whether the file still exists, not by what delete returns, so a
        // path that never existed also gives true.
        return !file.exists();
    }

    /**
     * ACTION_VIEW with the MIME type of the file's extension.
     */
    public static Intent getOpenFileIntent(String path) {
        Uri uri = Uri.fromFile(new File(path));
        // Lower-casing lets photo.JPG look up jpg; an extension the map does not know gives a null
        // type.
        String ext = MimeTypeMap.getFileExtensionFromUrl(uri.toString()).toLowerCase();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext));
        return intent;
    }

    public static String getFileName(String url) {
        return Uri.parse(url).getLastPathSegment();
    }

    public static boolean exists(String path) {
        return new File(path).exists();
    }
}
