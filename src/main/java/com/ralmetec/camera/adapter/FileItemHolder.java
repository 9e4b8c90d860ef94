/*
 * Holds the views of one file row, found once when the row is inflated and kept as its tag, so
 * FileListAdapter.getView can rebind a recycled row without further findViewById calls.
 */
package com.ralmetec.camera.adapter;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FileItemHolder {
	public ImageView typeIcon;
	public TextView nameView;
	public TextView dateView;
	public ImageView iconView;
	public Button deleteButton;
	public Button shareButton;
	public CheckBox checkBox;
	public LinearLayout buttonLayout;

	final FileListAdapter adapter;

	public FileItemHolder(FileListAdapter adapter) {
		this.adapter = adapter;
	}
}
