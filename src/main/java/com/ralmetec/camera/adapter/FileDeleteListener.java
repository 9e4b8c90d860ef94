/*
 * Deletes a row's file from storage when its delete button is clicked. Only when
 * FileUtils.deleteFile reports success is the file dropped from the adapter's shared list and the
 * list redrawn. Once the list is empty, a FileMngActivity host is told to show its no-data view.
 * On failure nothing changes.
 */
package com.ralmetec.camera.adapter;

import android.view.View;

import com.ralmetec.camera.activity.FileMngActivity;
import com.ralmetec.camera.bean.FileInfo;
import com.ralmetec.camera.util.FileUtils;

class FileDeleteListener implements View.OnClickListener {
    final FileListAdapter adapter;
    private final FileInfo file;

    FileDeleteListener(FileListAdapter adapter, FileInfo file) {
        this.adapter = adapter;
        this.file = file;
    }

    @Override
    public void onClick(View v) {
        boolean success = FileUtils.deleteFile(file.path);
        if (success) {
            adapter.files.remove(file);
            adapter.notifyDataSetChanged();
            if (adapter.files.isEmpty()) {
                if (adapter.context instanceof FileMngActivity) {
                    ((FileMngActivity) adapter.context).setNoDataVisible(true);
                }
            }
        }
    }
}
