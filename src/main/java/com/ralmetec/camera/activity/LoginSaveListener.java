/*
 * Reports the result of a Bmob login: on failure it logs the server message and shows a toast, and
 * on success it saves the auto-login choice, runs the application's hide-ad date check, then opens
 * UserInfoActivity and closes the login screen.
 */
package com.ralmetec.camera.activity;

import android.content.Intent;

import cn.bmob.v3.BmobUser;
import cn.bmob.v3.listener.SaveListener;

import com.ralmetec.camera.R;
import com.ralmetec.camera.TPApplication;
import com.ralmetec.camera.settings.PreferenceStore;
import com.ralmetec.camera.util.Logger;
import com.ralmetec.camera.util.ToastUtils;

class LoginSaveListener implements SaveListener {
    final LoginActivity activity;
	private final BmobUser user;
	
    LoginSaveListener(LoginActivity activity, BmobUser user) {
		this.activity = activity;
		this.user = user;
	}

	@Override
	public void onFailure(int code, String msg) {
		Logger.error("登陆失败:" + msg);
		// The match is exact and case-sensitive, so any other wording, including a null message,
		// gets the generic login-failed toast.
		if ("username or password incorrect.".equals(msg)) {
			ToastUtils.showShort(activity, activity.getResources().getString(R.string.username_password_incorrect));
		} else {
			ToastUtils.showShort(activity, activity.getResources().getString(R.string.login_failed));
		}
	}

	@Override
	public void onSuccess() {
		ToastUtils.showShort(activity, activity.getResources().getString(R.string.login_success));
		Logger.error("登陆成功");
		// The checkbox is read at the moment of success, so the choice the user made before
		// pressing login is what gets stored.
		PreferenceStore.create(activity).setAutoLogin(activity.autoLoginCheck.isChecked());
		TPApplication.getInstance().checkHideAdDate();
		// 跳转到用户信息页面
		Intent intent = new Intent(activity, UserInfoActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
