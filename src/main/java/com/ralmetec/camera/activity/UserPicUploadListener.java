/*
 * Handles the transfer stage for one file of a batch user-picture upload. When the file has been
 * stored, it saves a UserPic record that refers to the uploaded file and hands completion to
 * BatchUserPicSaveListener. A failed transfer goes straight to the activity's onUploadFailed, so
 * no record is saved for that file.
 */
package com.ralmetec.camera.activity;

import android.util.Log;

import cn.bmob.v3.BmobUser;
import cn.bmob.v3.datatype.BmobFile;
import cn.bmob.v3.listener.UploadFileListener;

import com.ralmetec.camera.R;
import com.ralmetec.camera.bean.FileInfo;
import com.ralmetec.camera.bean.UserPic;
import com.ralmetec.camera.util.Logger;

class UserPicUploadListener implements UploadFileListener {
    final FileMngActivity activity;
    /**
     * The file's position in the batch; only the success log uses it.
     */
    private final int index;
    private final BmobUser user;
    private final BmobFile file;
    private final FileInfo pic;

    UserPicUploadListener(FileMngActivity activity, int index, BmobUser user, BmobFile file, FileInfo pic) {
        this.activity = activity;
        this.index = index;
        this.user = user;
        this.file = file;
        this.pic = pic;
    }

    @Override
    public void onFailure(int i, String s) {
        Logger.error("-->上传文件失败：" + s + activity.getResources().getString(R.string.uploading) + "(" + activity.uploadDone + "/" + activity.uploadTotal + ")");
        // Failure hands the file to onUploadFailed, which counts it toward uploadDone.
        activity.onUploadFailed(pic);
    }

    @Override
    public void onProgress(Integer integer) {
        // Progress is only logged, because the dialog counts whole files rather than per-file
        // progress.
        Logger.error("-->上传进度：" + integer);
    }

    @Override
    public void onSuccess() {
        // The record holds the current user's object id and name plus the uploaded file. Its save
        // listener reaches the same activity through this object.
        Log.i(FileMngActivity.TAG, "第" + index + "个文件上传成功");
        (new UserPic(user.getObjectId(), user.getUsername(), file)).save(activity, new BatchUserPicSaveListener(this, pic));
    }
}
