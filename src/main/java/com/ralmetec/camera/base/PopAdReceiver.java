/*
 * For each broadcast, the currentActivity and visible fields kept by BaseActivity decide whether
 * showPopAdIfEnabled runs. That method then applies the adConfig switch and the check that no
 * pop-ad dialog is already showing.
 */
package com.ralmetec.camera.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralmetec.camera.TPApplication;
import com.ralmetec.camera.activity.CloudPicActivity;
import com.ralmetec.camera.activity.CloudPicDetailActivity;
import com.ralmetec.camera.activity.FileMngActivity;
import com.ralmetec.camera.activity.SettingsActivity;
import com.ralmetec.camera.activity.SignInActivity;
import com.ralmetec.camera.activity.UserInfoActivity;
import com.ralmetec.camera.activity.UserPicActivity;
import com.ralmetec.camera.activity.UserPicDetailActivity;

/**
 * Handles the "com.ralmetec.camera.PopAdService" broadcast for one BaseActivity; a pop ad shows only
 * when ads are not forbidden app-wide, the activity is visible and it is one of the listed
 * screens.
 */
class PopAdReceiver extends BroadcastReceiver{
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// TPApplication.isForbidAd is checked first, so while it is true no screen shows an ad.
		if( ! TPApplication.isForbidAd  ){
			// Names are compared exactly, so a subclass of a listed activity matches none of the
			// eight branches. Each branch also requires visible, so a paused screen gets nothing.
			// A BaseActivity that is not listed ignores the broadcast.
			if(activity.currentActivity.getClass().getName().equals(SettingsActivity.class.getName()) && activity.visible){
				
				activity.showPopAdIfEnabled();
				
			}else if(activity.currentActivity.getClass().getName().equals(FileMngActivity.class.getName()) && activity.visible){
				
				activity.showPopAdIfEnabled();
				
			}else if(activity.currentActivity.getClass().getName().equals(CloudPicActivity.class.getName()) && activity.visible){
				
				activity.showPopAdIfEnabled();
				
			}else if(activity.currentActivity.getClass().getName().equals(UserPicActivity.class.getName()) && activity.visible){
				
				activity.showPopAdIfEnabled();
				
			}else if(activity.currentActivity.getClass().getName().equals(SignInActivity.class.getName()) && activity.visible){
				
				activity.showPopAdIfEnabled();
				
			}else if(activity.currentActivity.getClass().getName().equals(UserInfoActivity.class.getName()) && activity.visible){
				
				activity.showPopAdIfEnabled();
				
			}else if(activity.currentActivity.getClass().getName().equals(UserPicDetailActivity.class.getName()) && activity.visible){
				activity.showPopAdIfEnabled();
			}else if(activity.currentActivity.getClass().getName().equals(CloudPicDetailActivity.class.getName()) && activity.visible){
				
				activity.showPopAdIfEnabled();
				
			}
		}
	}
	/**
	 * Set once at construction. onReceive reads its currentActivity and visible fields.
	 */
	final BaseActivity activity;
	PopAdReceiver(BaseActivity activity){
		this.activity = activity;
	}
}
