package com.ralmetec.camera.activity;

import android.util.Log;

import cn.bmob.v3.BmobUser;
import cn.bmob.v3.datatype.BmobFile;
import cn.bmob.v3.listener.UploadFileListener;

import com.ralmetec.camera.R;
import com.ralmetec.camera.bean.CloudPic;
import com.ralmetec.camera.bean.FileInfo;
import com.ralmetec.camera.util.Logger;

/**
 * Same flow as UserPicUploadListener, but the saved row is a CloudPic whose three Integer fields
 * start at 0.
 */
class BatchCloudPicUploadListener implements UploadFileListener {
    final FileMngActivity activity;
    private final int index;
    private final BmobUser user;
    private final BmobFile file;
    private final FileInfo pic;

    BatchCloudPicUploadListener(FileMngActivity filemngactivity, int i, BmobUser bmobuser, BmobFile bmobfile, FileInfo fileinfo) {
        activity = filemngactivity;
        index = i;
        user = bmobuser;
        file = bmobfile;
        pic = fileinfo;
    }

    @Override
    public void onFailure(int i, String s) {
        Logger.error((new StringBuilder("-->\u4E0A\u4F20\u6587\u4EF6\u5931\u8D25\uFF1A")).append(s).append(activity.getResources().getString(R.string.uploading)).append("(").append(activity.uploadDone).append("/").append(activity.uploadTotal).append(")").toString());
        // Failure hands the file to onFileUploaded, which counts it toward uploadDone.
        activity.onFileUploaded(pic);
    }

    @Override
    public void onProgress(Integer integer) {
        Logger.error((new StringBuilder("-->\u4E0A\u4F20\u8FDB\u5EA6\uFF1A")).append(integer).toString());
    }

    @Override
    public void onSuccess() {
        // The CloudPic row is created only once the file itself has uploaded, since the row holds
        // that BmobFile.
        Log.i(FileMngActivity.TAG, (new StringBuilder("\u7B2C")).append(index).append("\u4E2A\u6587\u4EF6\u4E0A\u4F20\u6210\u529F").toString());
        (new CloudPic(user.getObjectId(), user.getUsername(), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0), file)).save(activity, new BatchCloudPicSaveListener(this, pic));
    }
}
