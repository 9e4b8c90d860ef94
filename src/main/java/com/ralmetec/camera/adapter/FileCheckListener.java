/*
 * Ties one row's check box to one FileInfo: ticking adds the file to the adapter's selection and
 * unticking removes it. getView makes a new one on each select-mode bind.
 */
package com.ralmetec.camera.adapter;

import android.widget.CompoundButton;

import com.ralmetec.camera.bean.FileInfo;

class FileCheckListener implements CompoundButton.OnCheckedChangeListener {
	final FileListAdapter adapter;
	private final FileInfo file;

	FileCheckListener(FileListAdapter adapter, FileInfo file) {
		this.adapter = adapter;
		this.file = file;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			adapter.selectFile(file);
		} else {
			adapter.deselectFile(file);
		}
	}
}
