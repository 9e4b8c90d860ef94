/*
 * Orders FileInfo entries for the file list by type from high to low, then by date from newest to
 * oldest. Entries with equal type and date compare as equal.
 */
package com.ralmetec.camera.activity;

import com.ralmetec.camera.bean.FileInfo;

import java.util.Comparator;

class FileItemComparator implements Comparator {
    final FileMngActivity activity;

    FileItemComparator(FileMngActivity activity) {
        this.activity = activity;
    }

    // Higher type first, then newer date first
    public int compareFileItems(FileInfo left, FileInfo right) {
        // -1 remains the result when left.type is greater, so type 2 sorts before type 1.
        int i = -1;
        if (left.type < right.type) {
            i = 1;
        } else if (left.type == right.type) {
            if (left.date > right.date) {
                i = -1;
            } else if (left.date < right.date) {
                i = 1;
            } else {
                i = 0;
            }
        }
        return i;
    }

    @Override
    public int compare(Object left, Object right) {
        // The raw Comparator casts both arguments, so it may only sort collections that hold
        // FileInfo.
        return compareFileItems((FileInfo) left, (FileInfo) right);
    }
}
