/*
 * Receives connectivity broadcasts and records in the public connected flag whether the active
 * network is connected. It also forwards the result to an optional NetworkListener. When a
 * listener is set, each broadcast ends in exactly one listener call: connected with the network
 * type, or disconnected.
 */
package com.ralmetec.camera.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ralmetec.camera.util.Logger;

public class NetworkChangeReceiver extends BroadcastReceiver {
    public NetworkListener listener = null;
    public boolean connected = false;

    public NetworkChangeReceiver(NetworkListener l) {
        this.listener = l;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE);
        // Having no active network and having an active network that is not yet connected both
        // count as disconnected, but only the first case is logged.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null) {
            connected = false;
            if (listener !=  null) {
				listener.onNetworkDisconnected();
			}
            Logger.error("onReceive**** No Active Network");
        } else {
            if (networkInfo.isConnected()) {
                connected = true;
                if (listener !=  null) {
					listener.onNetworkConnected(getNetworkType(networkInfo));
				}
            } else {// network info != null and != connected
                connected = false;
                if (listener !=  null) {
					listener.onNetworkDisconnected();
				}
            }
        }

    }

    /**
     * 取得网络类型，info为null时返回-1
     */
    public int getNetworkType(NetworkInfo info){
    	// Returns the ConnectivityManager type constant of the network, such as TYPE_WIFI, or -1
    	// when info is null.
    	if (info !=null ) {
    		return info.getType();
		}else {
			return -1;
		}
    }
}
