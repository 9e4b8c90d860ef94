/*
 * Receives the user lookup for the info screen; the progress indicator is closed first in both
 * outcomes.
 */
package com.ralmetec.camera.activity;

import cn.bmob.v3.listener.FindListener;

import com.ralmetec.camera.bean.User;
import com.ralmetec.camera.util.Logger;

import java.util.List;

class UserInfoQueryListener implements FindListener<User> {

	final UserInfoActivity activity;

	UserInfoQueryListener(UserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(int code, String msg) {
		activity.dismissProgress();
		Logger.error("查询失败：" + msg);
	}

	@Override
	public void onSuccess(List<User> list) {
		activity.dismissProgress();
		Logger.error("查询成功：" + (list.isEmpty() ? "NULL" : list.get(0).toString()));
		// Only the first match is shown, filling in its username and creation time. An empty
		// result leaves both fields unchanged.
		if (list != null && !list.isEmpty()) {
			activity.usernameText.setText(list.get(0).getUsername());
			activity.registerTimeText.setText(list.get(0).getCreatedAt());
		}
	}

}
