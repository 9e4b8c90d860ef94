package com.ralmetec.camera.activity;

import android.view.View;
import android.widget.AdapterView;

import com.ralmetec.camera.bean.FileInfo;
import com.ralmetec.camera.util.FileUtils;

class FileItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final FileMngActivity activity;

    FileItemClickListener(FileMngActivity filemngactivity) {
        activity = filemngactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        // Taps do nothing while selectMode is on.
        if (!activity.selectMode) {
            FileInfo fileinfo = (FileInfo) activity.fileList.get(i);
            if (fileinfo != null) {
                // Type 0 goes up one level, type 1 opens the file, and type 2 enters the folder.
                // Other types are ignored.
                if (fileinfo.type == 0) {
                    // Drops the last path segment, e.g. "/a/b" becomes "/a" and "/a" becomes "".
                    // With no separator the path is kept and simply reloaded.
                    int j = activity.currentPath.lastIndexOf(java.io.File.separator);
                    if (j >= 0) {
                        activity.currentPath =  activity.currentPath.substring(0, j);
                    }
                    activity.loadDir(activity.currentPath);
                } else
                if (fileinfo.type == 1) {
                    activity.startActivity(FileUtils.getOpenFileIntent(activity.currentPath + java.io.File.separator + fileinfo.name));
                } else
                if (fileinfo.type == 2) {
                    activity.currentPath = activity.currentPath + java.io.File.separator + fileinfo.name;
                    activity.loadDir(activity.currentPath);
                }
            }
        }
    }
}
