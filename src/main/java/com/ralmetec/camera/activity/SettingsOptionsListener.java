/*
 * Acts on the item picked from a settings option list, chosen by its position.
 */
package com.ralmetec.camera.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.ralmetec.camera.settings.PreferenceStore;

class SettingsOptionsListener implements DialogInterface.OnClickListener {

    final SettingsActivity activity;

    SettingsOptionsListener(SettingsActivity activity) {
	this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int pos) {
	// Position 0 shows the ad helper. Position 1 opens a picker for any image type with request
	// code 1, so the result returns to the settings activity. Position 2 stores an empty
	// current-background value, and any other position does nothing.
	switch (pos) {
	    case 0:
		activity.adHelper.show();
		break;
	    case 1:
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		activity.startActivityForResult(intent, 1);
		break;
	    case 2:
		PreferenceStore.create(activity).setCurrentBg("");
		break;
	    default:
		break;
	}
    }
}
