/*
 * Click handler that cancels the dialog it was built with; with no null check, that dialog must
 * not be null.
 */
package com.ralmetec.camera.activity;

import android.app.Dialog;
import android.view.View;

class DialogCancelListener implements View.OnClickListener {

    final ExitDialogHelper helper;
    private final Dialog dialog;

    DialogCancelListener(ExitDialogHelper helper, Dialog dialog) {
	this.helper = helper;
	this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
	dialog.cancel();
    }
}
