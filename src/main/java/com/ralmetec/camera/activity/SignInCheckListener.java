/*
 * Confirm button handler for the hide-ad dialog. With a signed-in user it starts the hide-ad
 * period, and without one it shows a not-logged-in toast. The dialog is dismissed in both cases.
 */
package com.ralmetec.camera.activity;

import android.view.View;

import cn.bmob.v3.BmobUser;

import com.ralmetec.camera.R;
import com.ralmetec.camera.bean.User;
import com.ralmetec.camera.util.ToastUtils;

class SignInCheckListener implements View.OnClickListener {

    final SignInActivity activity;

    SignInCheckListener(SignInActivity activity) {
	this.activity = activity;
    }

    @Override
    public void onClick(View v) {
	User user = BmobUser.getCurrentUser(activity, User.class);
	if (user != null) {
	    activity.startHideAdPeriod();
	    activity.hideAdDialog.dismiss();
	}else {
	    ToastUtils.showLong(activity, activity.getResources().getString(R.string.not_login));
	    activity.hideAdDialog.dismiss();
	}
    }
}
