/*
 * Fragment counterpart of BaseActivity. onActivityCreated binds PopAdService and registers a
 * NetworkChangeReceiver and a FragmentPopAdReceiver through the host activity, and onDestroy
 * releases them there. FragmentPopAdReceiver reads currentFragment and visible to decide when
 * showPopAdIfEnabled runs. Unlike BaseActivity, initAppConnect reads the ad switch from the SDK's
 * online "QQ" config and stores it in TPApplication.forbidAdText, where
 * BaseActivity.initAppConnect picks it up. Every SDK call goes through getActivity(), so these
 * methods need the fragment attached.
 */
package com.ralmetec.camera.base;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.waps.AppConnect;

import com.ralmetec.camera.TPApplication;
import com.ralmetec.camera.network.NetworkChangeReceiver;
import com.ralmetec.camera.network.NetworkListener;
import com.ralmetec.camera.service.PopAdService;
import com.ralmetec.camera.util.Logger;

public class BaseFragment extends Fragment implements NetworkListener{

	/**
	 * Stays "false" (ads off) until initAppConnect loads it. getAdConfig exposes it.
	 */
	private String adConfig = "false";
	Fragment currentFragment;
	/**
	 * Cleared in onPause and onDestroy and read by FragmentPopAdReceiver.
	 */
	boolean visible = true;
	private IntentFilter connectivityFilter;
	private NetworkChangeReceiver connectivityReceiver;
	private IntentFilter popAdFilter;
    private FragmentPopAdReceiver popAdReceiver;
    
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// Returns the default, which for a support Fragment is null (no view), so subclasses
		// supply their own layout.
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onNetworkConnected(int connectType) {
		
	}

	public void showBanner(LinearLayout adLayout) {
		if( ! (adConfig == null || "false".equals(adConfig))){
			AppConnect.getInstance(getActivity()).showBannerAd(getActivity(), adLayout);
		}
	}

	@Override
	public void onNetworkDisconnected() {
		
	}
	
	/**
	 * Everything bound and registered here is released in onDestroy().
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		currentFragment = this;
		visible = true;
		Intent intent = new Intent(getActivity(), PopAdService.class); 
		getActivity().bindService(intent, popAdServiceConnection, Context.BIND_AUTO_CREATE);
		
		connectivityFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // The receiver is given this fragment as its NetworkListener.
        connectivityReceiver = new NetworkChangeReceiver(this);
		getActivity().registerReceiver(connectivityReceiver, connectivityFilter);
		
		popAdReceiver = new FragmentPopAdReceiver(this);
    	popAdFilter = new IntentFilter("com.ralmetec.camera.PopAdService");
    	getActivity().registerReceiver(popAdReceiver, popAdFilter);
    	
		super.onActivityCreated(savedInstanceState);
	}
	
	public void checkUpdate() {
    	String currentVersion = getVersionName();
    	String version = AppConnect.getInstance(getActivity()).getConfig("currentVersion", currentVersion);
    	Logger.error("在线配置 currentVersion = "+version+"----getCurrentVersion = "+currentVersion);
    	// Differing online and installed versions start the SDK update check. With no online value
    	// the default equals the installed version and nothing happens.
    	if( ! version.equals(currentVersion) ){
    		AppConnect.getInstance(getActivity()).checkUpdate(getActivity());
    	}
	}
	
	
	@Override
	public void onResume() {
		visible = true;
		super.onResume();
	}
	
	@Override
	public void onPause() {
		// Cleared so FragmentPopAdReceiver ignores broadcasts until onResume() sets it again.
		visible = false;
		super.onPause();
	}
	
	@Override
	public void onDestroy() {
		visible = false;
		if(connectivityReceiver != null){
			// The receivers were registered on the host activity, so they must be unregistered
			// from it. getActivity() must still be non-null at this point.
			getActivity().unregisterReceiver(connectivityReceiver);
			connectivityReceiver = null;
        }
		if(popAdReceiver != null){
			getActivity().unregisterReceiver(popAdReceiver);
			popAdReceiver = null;
        }
		// Pairs with the bindService in onActivityCreated on the same host activity.
		getActivity().unbindService(popAdServiceConnection);
		super.onDestroy();
	}
	
	public String getVersionName() {  
		
	    String versionName = "";
		try {
			// Same lookup as BaseActivity.getVersionName. A null versionName becomes "null", and a
			// failed lookup returns the empty string.
			versionName = String.valueOf(getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	    return versionName; 
	    
	}
	
	public void initAppConnect() {
		AppConnect.getInstance("YOUR_WAPS_APP_ID", "QQ", getActivity());
		AppConnect.getInstance(getActivity()).setCrashReport(true);
		// The online "QQ" value decides ads and falls back to "false" when it is unset. Storing it
		// in TPApplication lets BaseActivity.initAppConnect use the same switch.
		adConfig = AppConnect.getInstance(getActivity()).getConfig("QQ", "false");
		TPApplication.forbidAdText = adConfig;
		Logger.error("默认参数值 = "+adConfig);
		if( ! (adConfig == null || "false".equals(adConfig)) ){
			AppConnect.getInstance(getActivity()).initPopAd(getActivity());
			AppConnect.getInstance(getActivity()).initUninstallAd(getActivity());
		}
		Logger.error("BaseFragment--"+AppConnect.getInstance(getActivity()).getSignatureMd5(getActivity()));
		AppConnect.getInstance(getActivity()).setWeixinAppId("YOUR_WEIXIN_APP_ID", getActivity());
	}
	
	/**
	 * Same rule as BaseActivity.showPopAdIfEnabled: shows only when ads are enabled and no pop-ad
	 * dialog is already showing.
	 */
	public void showPopAdIfEnabled() {
		if( ! (adConfig == null || "false".equals(adConfig))){
			if ((AppConnect.getInstance(getActivity()).getPopAdDialog()) == null
					|| !(AppConnect.getInstance(getActivity()).getPopAdDialog().isShowing())) {
				AppConnect.getInstance(getActivity()).showPopAd(getActivity());
			}
		}
	}
	/**
	 * Created at construction, before onActivityCreated passes it to bindService.
	 */
	private ServiceConnection popAdServiceConnection = new FragmentServiceConnection(this);
    
	/**
	 * Returns "false" until initAppConnect has run.
	 */
	public String getAdConfig() {
		return adConfig;
	}
}
