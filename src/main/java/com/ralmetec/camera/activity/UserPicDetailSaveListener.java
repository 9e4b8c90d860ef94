/*
 * Handles saving one picture entry from the detail screen. Failure hands the picture to the
 * activity's onUploadFailed. Success shows a toast, then dismisses the progress dialog and sets it
 * to null.
 */
package com.ralmetec.camera.activity;

import cn.bmob.v3.listener.SaveListener;

import com.ralmetec.camera.R;
import com.ralmetec.camera.bean.UserPic;
import com.ralmetec.camera.util.Logger;
import com.ralmetec.camera.util.ToastUtils;

class UserPicDetailSaveListener implements SaveListener {

    final UserPicDetailActivity activity;
    private final UserPic pic;

    UserPicDetailSaveListener(UserPicDetailActivity activity, UserPic pic) {
	this.activity = activity;
	this.pic = pic;
    }

    @Override
    public void onFailure(int code, String msg) {
	Logger.error("---->插入失败" + msg + activity.getResources().getString(R.string.uploading));
	activity.onUploadFailed(pic);
    }

    @Override
    public void onSuccess() {
	Logger.error("---->插入成功");

	ToastUtils.showShort(activity, activity.getResources().getString(R.string.upload_success));
	// There is no null check here, so the progress dialog must still be set when the save
	// succeeds.
	activity.progressDialog.dismiss();
	activity.progressDialog = null;
    }
}
