/*
 * Handles saving one picture entry during a batch upload from the picture list. Each success
 * raises uploadedCount and sets the progress message to uploaded/total. It then adds the picture
 * to the adapter. When the count reaches totalCount, it shows a success toast and closes the
 * dialog. Failure passes the picture to onUploadFailed.
 */
package com.ralmetec.camera.activity;

import cn.bmob.v3.listener.SaveListener;

import com.ralmetec.camera.R;
import com.ralmetec.camera.bean.UserPic;
import com.ralmetec.camera.util.Logger;
import com.ralmetec.camera.util.ToastUtils;

class UserPicSaveListener implements SaveListener {

    final UserPicActivity activity;
    private final UserPic pic;

    UserPicSaveListener(UserPicActivity activity, UserPic pic) {
	this.activity = activity;
	this.pic = pic;
    }

    @Override
    public void onFailure(int code, String msg) {
	Logger.error("---->插入失败" + msg + activity.getResources().getString(R.string.uploading) + "(" + activity.uploadedCount + "/"
		+ activity.totalCount + ")");
	activity.onUploadFailed(pic);
    }

    @Override
    public void onSuccess() {
	activity.uploadedCount++;
	if (activity.progressDialog != null) {
	    activity.progressDialog.setMessage(activity.getResources().getString(R.string.uploading) + "(" + activity.uploadedCount + "/"
		    + activity.totalCount + ")");
	    activity.progressDialog.show();
	}
	Logger.error("---->插入成功" + activity.getResources().getString(R.string.uploading) + "(" + activity.uploadedCount + "/"
		+ activity.totalCount + ")");

	activity.adapter.addPic(pic);
	// Equality with totalCount marks the last save: with 3 pictures, the third success brings the
	// count to 3 and closes the dialog. Setting it to null makes the check above skip later
	// progress updates.
	if (activity.uploadedCount == activity.totalCount && activity.progressDialog != null) {
	    ToastUtils.showShort(activity, activity.getResources().getString(R.string.upload_success));
	    activity.progressDialog.dismiss();
	    activity.progressDialog = null;
	}
    }
}
