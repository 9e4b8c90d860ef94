/*
 * Dialog click handler with an empty body; the settings activity it holds is never used.
 */
package com.ralmetec.camera.activity;

import android.content.DialogInterface;

class SettingsNoopListener implements DialogInterface.OnClickListener {

    final SettingsActivity activity;

    SettingsNoopListener(SettingsActivity activity) {
	this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int pos) {
    }
}
