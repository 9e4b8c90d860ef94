/*
 * Links one row's check box to one UserPic: ticking selects it in the adapter and unticking
 * deselects it. getView makes a fresh instance on each select-mode bind.
 */
package com.ralmetec.camera.adapter;

import android.widget.CompoundButton;

import com.ralmetec.camera.bean.UserPic;

class UserPicCheckListener implements CompoundButton.OnCheckedChangeListener {
    final UserPicAdapter adapter;

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            adapter.selectPic(pic);
        } else {
            adapter.deselectPic(pic);
        }
    }

    private final UserPic pic;

    UserPicCheckListener(UserPicAdapter adapter, UserPic pic) {
        this.adapter = adapter;
        this.pic = pic;
    }
}
