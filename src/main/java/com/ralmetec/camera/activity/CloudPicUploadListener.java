/*
 * First step of a cloud upload, watching the file transfer. Once the file is stored, it builds a
 * CloudPic for the current user and saves it with CloudPicSaveListener, which finishes the flow. A
 * failed transfer shows a toast and dismisses and clears the activity's upload dialog. Progress is
 * only logged.
 */
package com.ralmetec.camera.activity;

import android.util.Log;

import cn.bmob.v3.BmobUser;
import cn.bmob.v3.datatype.BmobFile;
import cn.bmob.v3.listener.UploadFileListener;

import com.ralmetec.camera.R;
import com.ralmetec.camera.bean.CloudPic;
import com.ralmetec.camera.util.Logger;
import com.ralmetec.camera.util.ToastUtils;

class CloudPicUploadListener implements UploadFileListener {

    final CloudPicActivity activity;
    private final BmobUser user;
    private final BmobFile file;

    CloudPicUploadListener(CloudPicActivity activity, BmobUser user, BmobFile file) {
	this.activity = activity;
	this.user = user;
	this.file = file;
    }

    @Override
    public void onFailure(int code, String msg) {
	Logger.error("-->上传文件失败：" + msg);
	ToastUtils.showShort(activity, activity.getResources().getString(R.string.upload_failed));
	if (activity.uploadDialog != null) {
	    activity.uploadDialog.dismiss();
	    activity.uploadDialog = null;
	}
    }

    @Override
    public void onProgress(Integer progress) {
	Logger.error("-->上传进度：" + progress);
    }

    @Override
    public void onSuccess() {
	Log.i("CloudPicActivity==", "文件上传成功");

	// The entry takes the user's object id and username, three numeric arguments of 0, and the
	// uploaded file.
	CloudPic pic = new CloudPic(user.getObjectId(), user.getUsername(), 0, 0, 0, file);
	pic.save(activity, new CloudPicSaveListener(this));
    }
}
