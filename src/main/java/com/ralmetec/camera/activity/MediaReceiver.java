package com.ralmetec.camera.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralmetec.camera.util.Logger;

/**
 * The storage went away, and with it the folder: the list is emptied and the no-data view shown.
 */
class MediaReceiver extends BroadcastReceiver {
    final FileMngActivity activity;

    MediaReceiver(FileMngActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.info("media changed: " + intent.getAction());
        activity.fileList.clear();
        // No adapter yet when the folder was empty at load.
        if (activity.fileAdapter != null) {
            activity.fileAdapter.notifyDataSetChanged();
        }
        activity.setNoDataVisible(true);
    }
}
