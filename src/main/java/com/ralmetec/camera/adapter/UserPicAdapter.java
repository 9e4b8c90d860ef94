/*
 * Lists UserPic records in the same row layout as local files. Items come in through addPics,
 * which has no duplicate check, or addPic, which skips one already present. They leave through
 * removePic, which UserPicDeleteCallback calls only after the server delete succeeds. In select
 * mode each row's check box edits selectedPics; otherwise the share and delete buttons get
 * listeners for the pic's BmobFile. When the last pic is removed, a UserPicActivity host is told
 * to show its no-data view.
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

import cn.bmob.v3.datatype.BmobFile;

import com.ralmetec.camera.R;
import com.ralmetec.camera.activity.UserPicActivity;
import com.ralmetec.camera.bean.UserPic;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class UserPicAdapter extends BaseAdapter {
    Context context;
    private List<UserPic> pics = new ArrayList<UserPic>();
    private LayoutInflater inflater;
    private boolean selectMode;
    private List<UserPic> selectedPics = new ArrayList<UserPic>();
    private FinalBitmap imageLoader;

    public UserPicAdapter(Context context, boolean selectMode) {
        this.selectMode = selectMode;
        this.context = context;
        // The adapter owns this list; callers only add to it through addPics and addPic.
        pics = new ArrayList<UserPic>();
        inflater = LayoutInflater.from(this.context);
        imageLoader = FinalBitmap.create(this.context);
    }


    public UserPic getPic(int index) {
        return pics.get(index);
    }

    public List<UserPic> getSelectedPics() {
        return selectedPics;
    }

    /**
     * Matches by UserPic.equals via List.remove. The redraw runs even if nothing was removed.
     */
    public void removePic(UserPic pic) {
        pics.remove(pic);
        notifyDataSetChanged();
        if (pics.isEmpty()) {
            if (context instanceof UserPicActivity) {
                ((UserPicActivity) context).setNoDataVisible(true);
            }
        }
    }

    public void addPics(List<UserPic> items) {
        pics.addAll(items);
        notifyDataSetChanged();
    }

    public void addPic(UserPic pic) {
        // contains uses UserPic.equals, so a pic equal to one already listed is skipped without a
        // redraw.
        if (!pics.contains(pic)) {
            pics.add(pic);
            notifyDataSetChanged();
        }
    }

    /**
     * Redraws so every visible row swaps its button bar for a check box, or back again. The
     * selection itself is kept.
     */
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        notifyDataSetChanged();
    }

    public void clearSelection() {
        selectedPics.clear();
        notifyDataSetChanged();
    }

    /**
     * No redraw here; the ticked check box already shows the change.
     */
    public void selectPic(UserPic pic) {
        if (!selectedPics.contains(pic)) {
            selectedPics.add(pic);
        }
    }

    /**
     * Only a pic that was selected is removed and causes a redraw; unticking an unselected pic
     * does nothing.
     */
    public void deselectPic(UserPic pic) {
        if (selectedPics.contains(pic)) {
            selectedPics.remove(pic);
            notifyDataSetChanged();
        }
    }

    protected void deletePic(final UserPic pic) {
        // The list is only changed later, in UserPicDeleteCallback.onSuccess, so a failed delete
        // leaves the row in place.
        pic.delete(context, new UserPicDeleteCallback(this, pic));
    }

    @Override
    public int getCount() {
        return pics.size();
    }

    @Override
    public Object getItem(int position) {
        return getPic(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when removePic drops an earlier pic.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UserPicItemHolder holder;
        UserPic pic = pics.get(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listview_file_item, null);
            holder = new UserPicItemHolder(this);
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
            holder = (UserPicItemHolder) convertView.getTag();
        }
        BmobFile picFile = pic.getPicFile();
        // Name, date and image are filled only when the pic has a file, else cleared, so a
        // recycled row shows nothing of the pic it showed before.
        if (picFile != null) {
            holder.nameView.setText(picFile.getFilename());
            holder.dateView.setText(pic.getCreatedAt());
            imageLoader.display(holder.typeIcon, picFile.getFileUrl());
        } else {
            holder.nameView.setText("");
            holder.dateView.setText("");
            imageLoader.display(holder.typeIcon, null);
        }
        if (selectMode) {
            holder.buttonLayout.setVisibility(View.GONE);
            holder.checkBox.setVisibility(View.VISIBLE);
            // Set before setChecked so any state change reaches this pic's listener, not the one a
            // recycled row held for an earlier pic.
            holder.checkBox
                    .setOnCheckedChangeListener(new UserPicCheckListener(this,
                            pic));
            if (selectedPics.contains(pic)) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
        } else {
            // 不显示check box
            holder.buttonLayout.setVisibility(View.VISIBLE);
            holder.checkBox.setVisibility(View.GONE);
            // A pic with no file passes null here, and both listeners then ignore clicks.
            holder.shareButton
                    .setOnClickListener(new UserPicShareListener(this, picFile));
            holder.deleteButton
                    .setOnClickListener(new UserPicDeleteListener(this, picFile, pic));
        }
        return convertView;
    }

}
