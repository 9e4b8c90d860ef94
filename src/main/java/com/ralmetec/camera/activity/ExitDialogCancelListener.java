/*
 * Click handler that closes the exit dialog and then finishes the activity.
 */
package com.ralmetec.camera.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

class ExitDialogCancelListener implements View.OnClickListener {

    final ExitDialogHelper helper;
    private final Dialog dialog;
    private final Context context;

    ExitDialogCancelListener(ExitDialogHelper helper, Dialog dialog, Context context) {
	this.helper = helper;
	this.dialog = dialog;
	this.context = context;
    }

    @Override
    public void onClick(View v) {
	// The dialog is cancelled before the activity finishes, and a null dialog is skipped. The
	// context is cast to Activity, so it must be one.
	if (dialog != null) {
	    dialog.cancel();
	}
	((Activity) context).finish();
    }
}
