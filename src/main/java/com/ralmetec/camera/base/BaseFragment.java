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

/**
 * Fragment counterpart of BaseActivity: binds PopAdService, listens for connectivity and pop-ad
 * broadcasts, and reads the ad switch from online config.
 */
public class BaseFragment extends Fragment implements NetworkListener{

	/**
	 * Stays "false" until initAppConnect runs, so banner and pop ads stay off before that.
	 */
	private String adConfig = "false";
	Fragment currentFragment;
	boolean visible = true;
	private IntentFilter connectivityFilter;
	private NetworkChangeReceiver connectivityReceiver;
	private IntentFilter popAdFilter;
    private FragmentPopAdReceiver popAdReceiver;
    
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onNetworkConnected(int connectType) {
		
	}

	public void showBanner(LinearLayout adLayout) {
		if( ! (adConfig == null || "false".equals(adConfig))){
			AppConnect.getInstance(b()).showBannerAd(b(), adLayout);
		}
	}

	@Override
	public void onNetworkDisconnected() {
		
	}
	
	/**
	 * Everything bound and registered here is released in j().
	 */
	@Override
	public void c(Bundle savedInstanceState) {
		currentFragment = this;
		visible = true;
		Intent intent = new Intent(b(), PopAdService.class); 
		b().bindService(intent, popAdServiceConnection, Context.BIND_AUTO_CREATE);
		
		connectivityFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        connectivityReceiver = new NetworkChangeReceiver(this);
		b().registerReceiver(connectivityReceiver, connectivityFilter);
		
		popAdReceiver = new FragmentPopAdReceiver(this);
    	popAdFilter = new IntentFilter("com.ralmetec.camera.PopAdService");
    	b().registerReceiver(popAdReceiver, popAdFilter);
    	
		super.c(savedInstanceState);
	}
	
	/**
	 * Same rule as BaseActivity.checkUpdate: the update check runs only when the online
	 * "currentVersion" differs from the installed one.
	 */
	public void checkUpdate() {
    	String currentVersion = getVersionName();
    	String version = AppConnect.getInstance(b()).getConfig("currentVersion", currentVersion);
    	Logger.error("在线配置 currentVersion = "+version+"----getCurrentVersion = "+currentVersion);
    	if( ! version.equals(currentVersion) ){
    		AppConnect.getInstance(b()).checkUpdate(b());
    	}
	}
	
	
	@Override
	public void f() {
		visible = true;
		super.f();
	}
	
	@Override
	public void g() {
		// Cleared so FragmentPopAdReceiver ignores broadcasts until f() sets it again.
		visible = false;
		super.g();
	}
	
	@Override
	public void j() {
		visible = false;
		// Nulled after unregistering so each receiver is unregistered at most once.
		if(connectivityReceiver != null){
			b().unregisterReceiver(connectivityReceiver);
			connectivityReceiver = null;
        }
		if(popAdReceiver != null){
			b().unregisterReceiver(popAdReceiver);
			popAdReceiver = null;
        }
		b().unbindService(popAdServiceConnection);
		super.j();
	}
	
	/**
	 * Returns "" when the package lookup fails.
	 */
	public String getVersionName() {  
		
	    String versionName = "";
		try {
			versionName = String.valueOf(b().getPackageManager().getPackageInfo(b().getPackageName(), 0).versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	    return versionName; 
	    
	}
	
	/**
	 * Reads the "QQ" key with default "false" and publishes it as TPApplication.forbidAdText;
	 * BaseActivity.initAppConnect copies that field, so activities see the online value only if
	 * this runs first.
	 */
	public void initAppConnect() {
		AppConnect.getInstance("YOUR_WAPS_APP_ID", "QQ", b());
		AppConnect.getInstance(b()).setCrashReport(true);
		adConfig = AppConnect.getInstance(b()).getConfig("QQ", "false");
		TPApplication.forbidAdText = adConfig;
		Logger.error("默认参数值 = "+adConfig);
		if( ! (adConfig == null || "false".equals(adConfig)) ){
			AppConnect.getInstance(b()).initPopAd(b());
			AppConnect.getInstance(b()).initUninstallAd(b());
		}
		Logger.error("BaseFragment--"+AppConnect.getInstance(b()).getSignatureMd5(b()));
		AppConnect.getInstance(b()).setWeixinAppId("YOUR_WEIXIN_APP_ID", b());
	}
	
	/**
	 * Same rule as BaseActivity.showPopAd2: shows only when ads are enabled and no pop-ad dialog
	 * is already showing.
	 */
	public void showPopAd3() {
		if( ! (adConfig == null || "false".equals(adConfig))){
			if ((AppConnect.getInstance(b()).getPopAdDialog()) == null
					|| !(AppConnect.getInstance(b()).getPopAdDialog().isShowing())) {
				AppConnect.getInstance(b()).showPopAd(b());
			}
		}
	}
	private ServiceConnection popAdServiceConnection = new FragmentServiceConnection(this);
    
	public String getAdConfig() {
		return adConfig;
	}
}
