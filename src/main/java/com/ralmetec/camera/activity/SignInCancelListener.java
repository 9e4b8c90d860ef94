/*
 * Cancel button handler: clears the activity's adHidden flag and dismisses the hide-ad dialog,
 * which must exist.
 */
package com.ralmetec.camera.activity;

import android.view.View;

class SignInCancelListener implements View.OnClickListener {

    final SignInActivity activity;

    SignInCancelListener(SignInActivity activity) {
	this.activity = activity;
    }

    @Override
    public void onClick(View v) {
	activity.adHidden = false;
	activity.hideAdDialog.dismiss();
    }
}
