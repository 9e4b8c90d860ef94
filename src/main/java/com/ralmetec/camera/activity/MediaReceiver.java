package com.ralmetec.camera.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MediaReceiver extends BroadcastReceiver {
    final FileMngActivity activity;

    MediaReceiver(FileMngActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // TODO
    }
}
