/*
 * Lists FileInfo entries, with each row in one of two modes. In select mode a check box feeds a
 * selection list; otherwise share and delete buttons act on the row's file. The file list is the
 * caller's own list, which FileDeleteListener shrinks after a delete, while selectedFiles and
 * uploadedFiles hold per-file state that getView consults when binding. Files passed to
 * markUploaded show an extra icon. Changing the mode or clearing the selection calls
 * notifyDataSetChanged, so every visible row is rebound.
 */
package com.ralmetec.camera.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmetec.camera.R;
import com.ralmetec.camera.bean.FileInfo;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class FileListAdapter extends BaseAdapter {
    Context context;
    List<FileInfo> files = new ArrayList<FileInfo>();
    private LayoutInflater inflater;
    private FinalBitmap imageLoader;
    private boolean selectMode;
    private List<FileInfo> selectedFiles = new ArrayList<FileInfo>();
    private List<FileInfo> uploadedFiles = new ArrayList<FileInfo>();

    public FileListAdapter(Context context, List<FileInfo> files,
                            boolean selectMode) {
        this.selectMode = selectMode;
        this.context = context;
        // Replaces the empty list from the field initializer with the caller's list itself, so the
        // caller and the adapter see the same additions and removals.
        this.files = files;
        inflater = LayoutInflater.from(this.context);
        imageLoader = FinalBitmap.create(this.context);
        // 60 * 1024 * 1024 = 62,914,560, used as the image loader's memory cache size.
        imageLoader.configMemoryCacheSize(60 * 1024 * 1024);
    }

    public void markUploaded(FileInfo file) {
        // There is no duplicate check; getView only asks contains, so adding a file twice looks
        // the same as adding it once.
        uploadedFiles.add(file);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy, so the caller sees later ticks and unticks, and any
     * change the caller makes alters the selection.
     */
    public List<FileInfo> getSelectedFiles() {
        return selectedFiles;
    }

    /**
     * No redraw here; the check box that calls this already shows the tick.
     */
    public void selectFile(FileInfo file) {
        if (!selectedFiles.contains(file)) {
            selectedFiles.add(file);
        }
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        notifyDataSetChanged();
    }

    public void clearSelection() {
        selectedFiles.clear();
        notifyDataSetChanged();
    }

    public void deselectFile(FileInfo file) {
        if (selectedFiles.contains(file)) {
            selectedFiles.remove(file);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return files.size();
    }

    @Override
    public Object getItem(int position) {
        return files.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        FileItemHolder holder;
        final FileInfo file = files.get(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listview_file_item, null);
            holder = new FileItemHolder(this);
            holder.typeIcon = (ImageView) convertView
                    .findViewById(R.id.imageview_file_type);
            holder.nameView = (TextView) convertView
                    .findViewById(R.id.textview_file_name);
            holder.dateView = (TextView) convertView
                    .findViewById(R.id.textview_file_date);
            holder.iconView = (ImageView) convertView
                    .findViewById(R.id.imageview_file_icon);
            holder.shareButton = (Button) convertView
                    .findViewById(R.id.share_btn);
            holder.deleteButton = (Button) convertView
                    .findViewById(R.id.delete_btn);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.upload_cb);
            holder.buttonLayout = (LinearLayout) convertView.findViewById(R.id.button_layout);
            convertView.setTag(holder);
        } else {
            holder = (FileItemHolder) convertView.getTag();
        }
        holder.nameView.setText(file.name);
        holder.dateView.setText(file.getFormattedSize() + "   " + file.getFormattedDate());
        imageLoader.display(holder.typeIcon, file.path, 50, 50);
		if (uploadedFiles.contains(file)) {
			holder.iconView.setVisibility(View.VISIBLE);
		} else {
			holder.iconView.setVisibility(View.GONE);
		}
		// Types 0 and 2 show only the name. Any other type shows size and date, the thumbnail, and
		// the share and delete buttons.
		if (file.type == 0) {
			holder.nameView.setText(file.name);
			holder.dateView.setVisibility(View.GONE);
			holder.typeIcon.setVisibility(View.GONE);
			holder.shareButton.setVisibility(View.GONE);
			holder.deleteButton.setVisibility(View.GONE);
		} else if (file.type == 2) {
			holder.nameView.setText(file.name);
			holder.dateView.setVisibility(View.GONE);
			holder.typeIcon.setVisibility(View.GONE);
			holder.shareButton.setVisibility(View.GONE);
			holder.deleteButton.setVisibility(View.GONE);
		} else {
			holder.dateView.setVisibility(View.VISIBLE);
			holder.typeIcon.setVisibility(View.VISIBLE);
			holder.shareButton.setVisibility(View.VISIBLE);
			holder.deleteButton.setVisibility(View.VISIBLE);
			holder.nameView.setText(file.name);
			holder.dateView.setText(file.getFormattedSize() + "   " + file.getFormattedDate());
			imageLoader.display(holder.typeIcon, file.path, 50, 50);
		}
		if (selectMode) {
			holder.buttonLayout.setVisibility(View.GONE);
			holder.checkBox.setVisibility(View.VISIBLE);
			// The listener is set before setChecked so that any state change reaches a listener
			// for this file. Otherwise a recycled row's old listener would fire and select or
			// deselect the file that row showed before.
			holder.checkBox
					.setOnCheckedChangeListener(new FileCheckListener(this, file));
			if (selectedFiles.contains(file)) {
				holder.checkBox.setChecked(true);
			} else {
				holder.checkBox.setChecked(false);
			}
		} else {
			// 不显示check box
			holder.buttonLayout.setVisibility(View.VISIBLE);
			holder.checkBox.setVisibility(View.GONE);
			// New listeners are made on each bind so the buttons act on this row's file, not on a
			// file that a recycled view showed earlier.
			holder.shareButton
					.setOnClickListener(new FileShareListener(this, file));
			holder.deleteButton
					.setOnClickListener(new FileDeleteListener(this, file));
		}
		return convertView;
	}
}
