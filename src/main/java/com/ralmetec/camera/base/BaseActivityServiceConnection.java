/*
 * ServiceConnection that BaseActivity uses to bind PopAdService. Both callbacks only log and
 * ignore the binder, so the binding just keeps the service created while the activity lives.
 */
package com.ralmetec.camera.base;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.ralmetec.camera.util.Logger;

class BaseActivityServiceConnection implements ServiceConnection {
    final  BaseActivity activity;
    BaseActivityServiceConnection(BaseActivity activity){
        this.activity=activity;
    }
    
	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		Logger.error("onServiceConnected---------");
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		Logger.error("onServiceDisconnected---------");
	}

}
