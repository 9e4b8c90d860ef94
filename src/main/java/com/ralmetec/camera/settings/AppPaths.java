/*
 * Holds the app's folder path under external storage, ending in a slash and fixed once when the
 * class loads.
 */
package com.ralmetec.camera.settings;

import android.os.Environment;

public class AppPaths {
    public static final String appDir = (Environment.getExternalStorageDirectory().toString() + "/Toupai/");
}
