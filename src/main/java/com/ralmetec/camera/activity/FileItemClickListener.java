/*
 * Navigates the file browser of FileMngActivity when an item is tapped, by changing its shared
 * currentPath and reloading the listing. Type 0 climbs one directory level, type 2 descends into
 * the tapped entry, and type 1 opens the file with an intent from FileUtils.
 */
package com.ralmetec.camera.activity;

import android.view.View;
import android.widget.AdapterView;

import com.ralmetec.camera.bean.FileInfo;
import com.ralmetec.camera.util.FileUtils;

class FileItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final FileMngActivity activity;

    FileItemClickListener(FileMngActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps navigate only outside select mode. position indexes fileList, so that list must be
        // in the same order as the displayed items.
        if (!activity.selectMode) {
            FileInfo file = activity.fileList.get(position);
            if (file != null) {
                if (file.type == 0) {
                    // Drops the last path segment, so /sdcard/DCIM/Camera becomes /sdcard/DCIM.
                    // With no separator, j is -1 and the same path is reloaded.
                    int j = activity.currentPath.lastIndexOf(java.io.File.separator);
                    if (j >= 0) {
                        activity.currentPath =  activity.currentPath.substring(0, j);
                    }
                    activity.loadDir(activity.currentPath);
                } else
                if (file.type == 1) {
                    // The full path is joined from currentPath and the entry name; currentPath
                    // itself is not changed for a file.
                    activity.startActivity(FileUtils.getOpenFileIntent(activity.currentPath + java.io.File.separator + file.name));
                } else
                if (file.type == 2) {
                    activity.currentPath = activity.currentPath + java.io.File.separator + file.name;
                    activity.loadDir(activity.currentPath);
                }
            }
        }
    }
}
