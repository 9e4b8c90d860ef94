/*
 * Starts a server delete of a row's UserPic when its delete button is clicked. The BmobFile is
 * only checked for null, so rows without a file do nothing on click.
 */
package com.ralmetec.camera.adapter;

import android.view.View;

import cn.bmob.v3.datatype.BmobFile;

import com.ralmetec.camera.bean.UserPic;

class UserPicDeleteListener implements View.OnClickListener {
    final UserPicAdapter adapter;
    private final BmobFile file;
    private final UserPic pic;
    UserPicDeleteListener(UserPicAdapter adapter, BmobFile file, UserPic pic) {
        this.adapter = adapter;
        this.file = file;
        this.pic = pic;
    }
    @Override
    public void onClick(View v) {
        if (file != null) {
            adapter.deletePic(pic);
        }
    }
}
