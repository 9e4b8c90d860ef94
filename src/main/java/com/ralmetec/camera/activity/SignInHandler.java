/*
 * Finishes the hide-ad flow from messages, chosen by what. Messages 22 and 33 act only while
 * adHidden is set. Both clear the flag and close the progress dialog. Message 22 also shows a
 * success toast, rechecks the hide-ad date and refreshes the button, and 33 shows a failure toast.
 */
package com.ralmetec.camera.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ralmetec.camera.R;
import com.ralmetec.camera.TPApplication;

class SignInHandler extends Handler {

    final SignInActivity activity;

    SignInHandler(SignInActivity activity) {
	this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
	switch (msg.what) {
	    case 22:
		if (activity.adHidden) {
		    // Inside the adHidden check this always yields false, so the flag is cleared and a
		    // repeated message does nothing more.
		    activity.adHidden = !activity.adHidden ? true : false;
		    if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		    }
		    Toast.makeText(
			    activity,
			    activity.getResources().getString(
				    R.string.operate_success), Toast.LENGTH_LONG)
			    .show();
		    TPApplication.getInstance().checkHideAdDate();
		    activity.refreshHideAdButton();
		}
		// The points text is refreshed on every 22 message, even when adHidden was not set.
		activity.pointsText.setText(activity.points + "");
		break;
	    case 33:
		if (activity.adHidden) {
		    activity.adHidden = !activity.adHidden ? true : false;
		    if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		    }
		    Toast.makeText(
			    activity,
			    activity.getResources().getString(R.string.operate_failed),
			    Toast.LENGTH_LONG).show();
		}
		break;
	}
    }
}
