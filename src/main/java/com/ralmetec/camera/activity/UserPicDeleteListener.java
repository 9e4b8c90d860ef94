/*
 * Handles deleting a picture from the detail screen. Success returns the deleted UserPic under the
 * UserPic extra with RESULT_OK and finishes, back to the activity that started it. Failure only
 * shows a toast and keeps the screen open.
 */
package com.ralmetec.camera.activity;

import android.app.Activity;
import android.content.Intent;

import cn.bmob.v3.listener.DeleteListener;

import com.ralmetec.camera.R;
import com.ralmetec.camera.util.Logger;
import com.ralmetec.camera.util.ToastUtils;

class UserPicDeleteListener implements DeleteListener {

	final UserPicDetailActivity activity;

	UserPicDeleteListener(UserPicDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int code, String msg) {
		Logger.error("删除失败：" + msg);
		ToastUtils.showShort(activity,activity.getResources().getString(R.string.delete_failed));
	}

	@Override
	public void onSuccess() {
		Logger.error("删除成功");
		Intent i = new Intent();
		i.putExtra("UserPic", activity.pic);
		activity.setResult(Activity.RESULT_OK, i);
		activity.finish();
	}
}
