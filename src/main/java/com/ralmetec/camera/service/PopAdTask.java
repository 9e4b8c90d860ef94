package com.ralmetec.camera.service;

/**
 * Runs on the main looper each interval while PopAdService is bound.
 */
class PopAdTask implements Runnable {
    final PopAdService service;

    PopAdTask(PopAdService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.sendPopAdBroadcast();
    }
}
