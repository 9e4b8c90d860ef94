/*
 * Handles the choice made in a CloudPicActivity option dialog: item 0 opens the system content
 * picker filtered to images and expects the answer in onActivityResult with request code 1, while
 * item 1 opens FileMngActivity and closes the current activity; any other index does nothing.
 */
package com.ralmetec.camera.activity;

import android.content.DialogInterface;
import android.content.Intent;

class CloudPicOptionListener implements DialogInterface.OnClickListener {
    final CloudPicActivity activity;
	
    CloudPicOptionListener(CloudPicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT); 
			intent.setType("image/*");
			activity.startActivityForResult(intent, 1);
			break;
		case 1:
			Intent fileIntent = new Intent(activity, FileMngActivity.class);
			activity.startActivity(fileIntent);
			activity.finish();
			break;
		default:
			break;
		}
	}
}
