/*
 * Final step of a cloud upload: once the file itself is uploaded, this receives the result of
 * saving the picture's entry. Both outcomes dismiss the activity's upload dialog and set the field
 * to null, so the next upload starts with none set. Success also refreshes the page.
 */
package com.ralmetec.camera.activity;

import cn.bmob.v3.listener.SaveListener;

import com.ralmetec.camera.R;
import com.ralmetec.camera.util.Logger;
import com.ralmetec.camera.util.ToastUtils;

class CloudPicSaveListener implements SaveListener {

    final CloudPicUploadListener uploadListener;

    CloudPicSaveListener(CloudPicUploadListener uploadListener) {
	this.uploadListener = uploadListener;
    }

    @Override
    public void onFailure(int code, String msg) {
	Logger.error("---->插入失败");
	ToastUtils.showShort(uploadListener.activity, uploadListener.activity.getResources().getString(R.string.upload_failed));
	if (uploadListener.activity.uploadDialog != null) {
	    uploadListener.activity.uploadDialog.dismiss();
	    uploadListener.activity.uploadDialog = null;
	}
    }

    @Override
    public void onSuccess() {
	Logger.error("---->插入成功");
	uploadListener.activity.refreshPage();
	// The success toast appears only while the upload dialog is still set; refreshPage runs either
	// way.
	if (uploadListener.activity.uploadDialog != null) {
	    ToastUtils.showShort(uploadListener.activity, uploadListener.activity.getResources().getString(R.string.upload_success));
	    uploadListener.activity.uploadDialog.dismiss();
	    uploadListener.activity.uploadDialog = null;
	}
    }
}
