/*
 * Dialog click handler with an empty body; it holds the cloud picture activity but never uses it.
 */
package com.ralmetec.camera.activity;

import android.content.DialogInterface;

class CloudPicNoopListener implements DialogInterface.OnClickListener {

    final CloudPicActivity activity;

    CloudPicNoopListener(CloudPicActivity activity) {
	this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int pos) {
    }
}
