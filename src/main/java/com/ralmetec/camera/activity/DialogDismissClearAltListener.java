/*
 * Cancel handler that empties the given layout by removing all of its child views. It runs only
 * when the dialog is cancelled, not on a plain dismiss.
 */
package com.ralmetec.camera.activity;

import android.content.DialogInterface;
import android.widget.RelativeLayout;

class DialogDismissClearAltListener implements DialogInterface.OnCancelListener {

    final ExitDialogHelper helper;
    private final RelativeLayout layout;

    DialogDismissClearAltListener(ExitDialogHelper helper, RelativeLayout layout) {
	this.helper = helper;
	this.layout = layout;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
	layout.removeAllViews();
    }
}
