package com.ralmetec.camera.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PopAdService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null; // TODO
    }
}
