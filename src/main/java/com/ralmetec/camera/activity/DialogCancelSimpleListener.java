/*
 * Button handler whose only action is cancelling its dialog, which must be non-null when the click
 * arrives.
 */
package com.ralmetec.camera.activity;

import android.app.Dialog;
import android.view.View;

class DialogCancelSimpleListener implements View.OnClickListener {

    final ExitDialogHelper helper;
    private final Dialog dialog;

    DialogCancelSimpleListener(ExitDialogHelper helper, Dialog dialog) {
	this.helper = helper;
	this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
	dialog.cancel();
    }
}
