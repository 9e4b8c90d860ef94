/*
 * Receives the count of the user's uploaded pictures. It closes the progress indicator in both
 * outcomes, and on success writes the number into the upload count text.
 */
package com.ralmetec.camera.activity;

import cn.bmob.v3.listener.CountListener;

import com.ralmetec.camera.util.Logger;

class UserInfoCountListener implements CountListener {

	final UserInfoActivity activity;

	UserInfoCountListener(UserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int code, String msg) {
		activity.dismissProgress();
		Logger.error("count failure：" + msg);
	}

	@Override
	public void onSuccess(int count) {
		activity.dismissProgress();
		Logger.error("UserPic count == " + count);
		activity.uploadCountText.setText(count + "");
	}

}
