/*
 * Callbacks for connectivity changes; onNetworkConnected receives the ConnectivityManager network
 * type.
 */
package com.ralmetec.camera.network;

public interface NetworkListener {

	public void onNetworkConnected(int type);
	
	public void onNetworkDisconnected();
}
