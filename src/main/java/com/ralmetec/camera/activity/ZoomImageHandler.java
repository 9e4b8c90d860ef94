/*
 * Message handler that puts the activity's bitmap into its image view. It ignores the message
 * contents and does nothing while the bitmap is null.
 */
package com.ralmetec.camera.activity;

import android.os.Handler;
import android.os.Message;

class ZoomImageHandler extends Handler {

    final ZoomImageActivity activity;

    ZoomImageHandler(ZoomImageActivity activity) {
	this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
	if (activity.bitmap != null) {
	    activity.imageView.setImageBitmap(activity.bitmap);
	}
    }
}
