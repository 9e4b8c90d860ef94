/*
 * Runnable whose only action is calling the zoom activity's loadBitmap, so that load can be handed
 * off as a task.
 */
package com.ralmetec.camera.activity;

class ZoomImageRunner implements Runnable {

    final ZoomImageActivity activity;

    ZoomImageRunner(ZoomImageActivity activity) {
	this.activity = activity;
    }

    @Override
    public void run() {
	activity.loadBitmap();
    }
}
