/*
 * ServiceConnection that BaseFragment uses to bind PopAdService through its host activity. Both
 * callbacks only log and ignore the binder, so the binding just keeps the service created.
 */
package com.ralmetec.camera.base;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.ralmetec.camera.util.Logger;

class FragmentServiceConnection implements ServiceConnection {
    final  BaseFragment fragment;
    FragmentServiceConnection(BaseFragment fragment){
        this.fragment=fragment;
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
