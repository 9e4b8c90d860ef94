/*
 * Base activity that ties each screen to the AppConnect ad SDK, to network-change notices and to a
 * bound PopAdService. onCreate binds the service and registers a NetworkChangeReceiver and a
 * PopAdReceiver on the host context, and onDestroy releases all three. PopAdReceiver reads
 * currentActivity and the visible flag (set in onResume, cleared in onPause) to decide whether
 * showPopAdIfEnabled runs. initAppConnect must run before showBanner or showPopAdIfEnabled can
 * show anything, because it loads adConfig from TPApplication.forbidAdText. Until then adConfig
 * stays "false".
 */
package com.ralmetec.camera.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.LinearLayout;

import cn.waps.AppConnect;

import com.ralmetec.camera.R;
import com.ralmetec.camera.TPApplication;
import com.ralmetec.camera.network.NetworkChangeReceiver;
import com.ralmetec.camera.network.NetworkListener;
import com.ralmetec.camera.service.PopAdService;
import com.ralmetec.camera.util.Logger;
import com.ralmetec.camera.util.ToastUtils;

import java.io.File;

public class BaseActivity extends Activity implements NetworkListener{

	/**
	 * Ad switch: null or "false" turns banners and pop ads off, and any other value turns them on.
	 * initAppConnect replaces it.
	 */
	protected String adConfig = "false";
	/**
	 * Set to this in onCreate. PopAdReceiver compares its class name against a fixed list of
	 * screens.
	 */
	Activity currentActivity;
	/**
	 * True from onCreate or onResume until onPause or onDestroy. PopAdReceiver shows nothing while
	 * it is false.
	 */
	boolean visible = true;
	private IntentFilter connectivityFilter;
    private NetworkChangeReceiver connectivityReceiver;
    private IntentFilter popAdFilter;
    private PopAdReceiver popAdReceiver;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentActivity = this;
        visible = true;
        // BIND_AUTO_CREATE creates PopAdService if it is not running. The connection object only
        // logs, and onDestroy releases the binding.
        bindService(new Intent(BaseActivity.this, PopAdService.class), popAdServiceConnection, Context.BIND_AUTO_CREATE);
        
        connectivityFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // The receiver is given this activity as its NetworkListener.
        connectivityReceiver = new NetworkChangeReceiver(this);
    	registerReceiver(connectivityReceiver, connectivityFilter);
    	
    	popAdReceiver = new PopAdReceiver(this);
    	popAdFilter = new IntentFilter("com.ralmetec.camera.PopAdService");
    	registerReceiver(popAdReceiver, popAdFilter);
    }
    @Override
    protected void onResume() {
    	visible = true;
    	super.onResume();
    }

    @Override
    protected void onPause() {
    	visible = false;
    	super.onPause();
    }

    @Override
    protected void onDestroy() {
    	visible = false;
    	// Each field is nulled after unregistering, so each receiver is unregistered at most once.
    	if(connectivityReceiver != null){
    		unregisterReceiver(connectivityReceiver);
    		connectivityReceiver = null;
    	}
    	if(popAdReceiver != null){
    		unregisterReceiver(popAdReceiver);
    		popAdReceiver = null;
    	}
    	// Pairs with the bindService in onCreate. Unbinding a connection that was never bound
    	// throws IllegalArgumentException.
    	unbindService(popAdServiceConnection);
    	super.onDestroy();
    }
    /**
     * Reads versionName from this app's own PackageInfo. String.valueOf turns a null versionName
     * into the text "null", and a failed lookup returns the empty string.
     */
    public String getVersionName() {  
		
	    String versionName = "";
		try {
			versionName = String.valueOf(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	    return versionName; 
	    
	}
    public void checkUpdate() {
    	String currentVersion = getVersionName();
    	// The SDK's online "currentVersion" falls back to the installed version. With no online
    	// value the two strings match, so no update check runs.
    	String version = AppConnect.getInstance(this).getConfig("currentVersion", currentVersion);
    	Logger.error("在线配置 currentVersion = "+version+"----getCurrentVersion = "+currentVersion);
    	// Any difference, newer or older, starts the SDK update check. For example, "1.2" online
    	// against "1.1" installed checks, and "1.1" against "1.1" skips.
    	if( ! version.equals(currentVersion) ){
    		AppConnect.getInstance(this).checkUpdate(this);
    	}
	}
    /**
     * Builds an ACTION_SEND chooser. A non-empty path to an existing regular file is attached as
     * an image stream. A non-empty path with no such file gets no type and no stream, only the
     * subject and text. The chooser is titled with this activity's title, not with the title
     * argument.
     */
    public void shareContent(Context context,String title, String text, String imageFileName) {
		
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		if(imageFileName != null && ! imageFileName.equals("")){
			
			File imageFile = new File(imageFileName);
			if (imageFile != null && imageFile.exists() && imageFile.isFile()) {
				shareIntent.setType("image/*");
		        Uri contentUri = Uri.fromFile(imageFile);
		        shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
	        }
		}else{
			shareIntent.setType("text/plain");
		}
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, title);
		shareIntent.putExtra(Intent.EXTRA_TEXT, text);
		shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity( Intent.createChooser(shareIntent, getTitle()));
	}
    
    /**
     * Hook that ConfirmClickListener calls when the positive button of showMessageDialog is
     * pressed, passing that dialog's arg. It is empty here, so subclasses override it to act.
     */
    protected void onDialogConfirmed(String arg) {
    
    }
	public void showBanner(LinearLayout adLayout) {
		if( ! (adConfig == null || "false".equals(adConfig)) ){
			AppConnect.getInstance(this).showBannerAd(this, adLayout);
		}
	}
	/**
	 * Confirm dismisses the dialog and then hands arg to onDialogConfirmed. Cancel only dismisses.
	 */
	public void showMessageDialog(String message,String arg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(message);
		builder.setTitle(getResources().getString(R.string.tips));
		builder.setPositiveButton(getResources().getString(R.string.confirm), new ConfirmClickListener(this,arg));
		builder.setNegativeButton(getResources().getString(R.string.cancel), new CancelClickListener(this));
		builder.create().show();
	}
	
	@Override
	public void onNetworkConnected(int connectType) {
		
	}
	@Override
	public void onNetworkDisconnected() {
		ToastUtils.showShort(currentActivity, getResources().getString(R.string.net_error));
	}
	
	/**
	 * Initialises the SDK, then copies adConfig from TPApplication.forbidAdText, which
	 * BaseFragment.initAppConnect fills from the online "QQ" config. Pop and uninstall ads are
	 * prepared only when that value enables ads.
	 */
	public void initAppConnect() {
		AppConnect.getInstance("YOUR_WAPS_APP_ID", "QQ", this);
		AppConnect.getInstance(this).setCrashReport(true);
		adConfig = TPApplication.forbidAdText;
		Logger.error("默认参数值 = "+adConfig);
		if( ! (adConfig == null || "false".equals(adConfig)) ){
			AppConnect.getInstance(this).initPopAd(this);
			AppConnect.getInstance(this).initUninstallAd(this);
		}
		Logger.error("BaseActivity--"+AppConnect.getInstance(this).getSignatureMd5(this));
		AppConnect.getInstance(this).setWeixinAppId("YOUR_WEIXIN_APP_ID", this);
	}
	/**
	 * Shows a pop ad only when ads are enabled and the SDK has no pop-ad dialog or its dialog is
	 * hidden, so repeated broadcasts do not stack dialogs.
	 */
	public void showPopAdIfEnabled() {
		if( ! (adConfig == null || "false".equals(adConfig))){
			if ((AppConnect.getInstance(this).getPopAdDialog()) == null
					|| !(AppConnect.getInstance(this).getPopAdDialog().isShowing())) {
				AppConnect.getInstance(this).showPopAd(this);
			}
		}
	}
	/**
	 * The field initialiser runs before onCreate, so the connection already exists when
	 * bindService uses it.
	 */
	private ServiceConnection popAdServiceConnection = new BaseActivityServiceConnection(this);
}
