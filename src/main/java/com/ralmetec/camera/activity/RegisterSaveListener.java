/*
 * Handles the result of saving a new user at registration. Success logs the new account, opens
 * UserInfoActivity and finishes the register screen, so back does not return to it. Failure shows
 * the server's message in a long toast.
 */
package com.ralmetec.camera.activity;

import android.content.Intent;

import cn.bmob.v3.listener.SaveListener;

import com.ralmetec.camera.bean.User;
import com.ralmetec.camera.util.Logger;
import com.ralmetec.camera.util.ToastUtils;

class RegisterSaveListener implements SaveListener {

	final RegisterActivity activity;
	private final User user;

	RegisterSaveListener(RegisterActivity activity, User user) {
		this.activity = activity;
		this.user = user;
	}

	@Override
	public void onFailure(int code, String msg) {
		Logger.error("注册失败:"+ msg);
		ToastUtils.showLong(activity, msg);
	}

	@Override
	public void onSuccess() {
		Logger.error("注册成功:" + user.getUsername() + "-" + user.getObjectId() + "-" + user.getCreatedAt());
		activity.startActivity(new Intent(activity, UserInfoActivity.class));
		activity.finish();
	}
}
