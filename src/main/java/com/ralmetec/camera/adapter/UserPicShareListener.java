/*
 * Shares a row's picture by passing the file's URL as the share text, with the share title and no
 * local path, to BaseActivity.shareContent. Clicks do nothing when the pic has no file. The
 * adapter's context must be a BaseActivity for the cast to succeed.
 */
package com.ralmetec.camera.adapter;

import android.view.View;

import cn.bmob.v3.datatype.BmobFile;

import com.ralmetec.camera.R;
import com.ralmetec.camera.base.BaseActivity;

class UserPicShareListener implements View.OnClickListener {
    final UserPicAdapter adapter;
    private final BmobFile file;

    UserPicShareListener(UserPicAdapter adapter, BmobFile file) {
        this.adapter = adapter;
        this.file = file;
    }

    @Override
    public void onClick(View v) {
        if (file != null) {
            ((BaseActivity)adapter.context).shareContent(
                    adapter.context,
                    adapter.context.getResources().getString(
                            R.string.share), file.getFileUrl(), null);
        }
    }
}
