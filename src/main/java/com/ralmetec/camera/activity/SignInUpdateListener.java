/*
 * Handles the result of the update made when hiding ads. Success spends 60 points through
 * AppConnect only if hasEnoughPoints(60) holds, and then sets adHidden. Failure shows a toast,
 * clears adHidden and dismisses the progress dialog.
 */
package com.ralmetec.camera.activity;

import cn.bmob.v3.listener.UpdateListener;
import cn.waps.AppConnect;

import com.ralmetec.camera.R;
import com.ralmetec.camera.util.Logger;
import com.ralmetec.camera.util.ToastUtils;

class SignInUpdateListener implements UpdateListener {

    final SignInActivity activity;

    SignInUpdateListener(SignInActivity activity) {
	this.activity = activity;
    }

    @Override
    public void onFailure(int code, String msg) {
	Logger.error("open_failed --- " + msg);
	ToastUtils.showShort(activity, activity.getResources().getString(
		R.string.toast_open_failed));
	activity.adHidden = false;
	activity.progressDialog.dismiss();
    }

    @Override
    public void onSuccess() {
	if (activity.hasEnoughPoints(60)) {
	    AppConnect.getInstance(activity).spendPoints(60,
		    activity);
	    // SignInHandler checks this flag before showing its success or failure result.
	    activity.adHidden = true;
	}
    }
}
