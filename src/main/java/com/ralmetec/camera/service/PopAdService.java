package com.ralmetec.camera.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

/**
 * Bound by BaseActivity and BaseFragment. While bound it sends the
 * "com.ralmetec.camera.PopAdService" broadcast every INTERVAL ms; PopAdReceiver and
 * FragmentPopAdReceiver turn it into a pop ad on the listed screens.
 */
public class PopAdService extends Service {
    static final String ACTION = "com.ralmetec.camera.PopAdService";
    public static final long INTERVAL = 60 * 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable popAdTask = new PopAdTask(this);

    @Override
    public IBinder onBind(Intent intent) {
        handler.postDelayed(popAdTask, INTERVAL);
        return new Binder();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        handler.removeCallbacks(popAdTask);
        return false;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(popAdTask);
        super.onDestroy();
    }

    void sendPopAdBroadcast() {
        sendBroadcast(new Intent(ACTION));
        handler.postDelayed(popAdTask, INTERVAL);
    }
}
