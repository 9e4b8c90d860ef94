/*
 * When the dialog is cancelled, every child view is removed from the layout it was given. A
 * dismiss that is not a cancel leaves the layout as it is.
 */
package com.ralmetec.camera.activity;

import android.content.DialogInterface;
import android.widget.RelativeLayout;

class DialogDismissClearListener implements DialogInterface.OnCancelListener {

    final ExitDialogHelper helper;
    private final RelativeLayout layout;

    DialogDismissClearListener(ExitDialogHelper helper, RelativeLayout layout) {
	this.helper = helper;
	this.layout = layout;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
	layout.removeAllViews();
    }
}
