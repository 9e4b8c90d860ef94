package com.ralmetec.camera.activity;

import com.ralmetec.camera.bean.FileInfo;

import java.util.Comparator;

/**
 * Raw Comparator: every item it sorts must be a FileInfo, or the casts throw.
 */
class FileItemComparator implements Comparator {
    final FileMngActivity activity;

    FileItemComparator(FileMngActivity filemngactivity) {
        activity = filemngactivity;
    }

    // Higher type first, then newer date first
    public int compareFileItems(FileInfo fileinfo, FileInfo fileinfo1) {
        // Starting at -1 covers a left type greater than the right, e.g. types 2 and 1 give -1, so
        // 2 sorts first.
        int i = -1;
        if (fileinfo.type < fileinfo1.type) {
            i = 1;
        } else if (fileinfo.type == fileinfo1.type) {
            if (fileinfo.date > fileinfo1.date) {
                i = -1;
            } else if (fileinfo.date < fileinfo1.date) {
                i = 1;
            } else {
                i = 0;
            }
        }
        return i;
    }

    @Override
    public int compare(Object obj, Object obj1) {
        return compareFileItems((FileInfo) obj, (FileInfo) obj1);
    }
}
