/*
 * Accepts only the files that File.isHidden reports as not hidden.
 */
package com.ralmetec.camera.activity;

import java.io.File;
import java.io.FileFilter;

class VisibleFileFilter implements FileFilter {
    final FileMngActivity activity;

    VisibleFileFilter(FileMngActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean accept(File file) {
        return !file.isHidden();
    }
}
