/*
 * Shares a row's file when its share button is clicked, passing the share title, the share text
 * and the file path to BaseActivity.shareContent. The adapter's context must be a BaseActivity, or
 * the cast throws ClassCastException.
 */
package com.ralmetec.camera.adapter;

import android.view.View;

import com.ralmetec.camera.R;
import com.ralmetec.camera.base.BaseActivity;
import com.ralmetec.camera.bean.FileInfo;

class FileShareListener implements View.OnClickListener {
    final FileListAdapter adapter;
    private final FileInfo file;

    FileShareListener(FileListAdapter adapter, FileInfo file) {
        this.adapter = adapter;
        this.file = file;
    }

    @Override
    public void onClick(View v) {
        ((BaseActivity) adapter.context).shareContent(
                adapter.context,
                adapter.context.getResources().getString(
                        R.string.share), adapter.context.getResources().getString(R.string.share_txt), file.path);
    }
}
