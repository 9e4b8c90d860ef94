/*
 * Message handler that shows a number on the settings score button.
 */
package com.ralmetec.camera.activity;

import android.os.Handler;
import android.os.Message;

import com.ralmetec.camera.R;

class SettingsScoreHandler extends Handler {

    final SettingsActivity activity;

    SettingsScoreHandler(SettingsActivity activity) {
	this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
	super.handleMessage(msg);
	// The label is the score text, three spaces, then the message's what value in brackets, so
	// what 120 gives the label followed by 【120】.
	activity.scoreButton.setText(activity.getResources().getString(R.string.setting_get_score)
		+ "   " + "【" + msg.what + "】");
    }
}
