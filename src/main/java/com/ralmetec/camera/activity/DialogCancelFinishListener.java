/*
 * Click handler that cancels the dialog, if there is one, and then finishes the host activity.
 */
package com.ralmetec.camera.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

class DialogCancelFinishListener implements View.OnClickListener {

    final ExitDialogHelper helper;
    private final Dialog dialog;
    private final Context context;

    DialogCancelFinishListener(ExitDialogHelper helper, Dialog dialog, Context context) {
	this.helper = helper;
	this.dialog = dialog;
	this.context = context;
    }

    @Override
    public void onClick(View v) {
	// The null check lets the button end the activity even without a dialog; the context must be
	// an Activity or the cast throws.
	if (dialog != null) {
	    dialog.cancel();
	}
	((Activity) context).finish();
    }
}
