/*
 * Handles the "com.ralmetec.camera.PopAdService" broadcast for one BaseFragment. A pop ad is shown
 * only when that fragment is a CameraFragment, is visible, and ads are not forbidden app-wide.
 */
package com.ralmetec.camera.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralmetec.camera.TPApplication;
import com.ralmetec.camera.fragment.CameraFragment;

class FragmentPopAdReceiver extends BroadcastReceiver{
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		// Class names are compared exactly, so a subclass of CameraFragment does not qualify.
		if(fragment.currentFragment.getClass().getName().equals(CameraFragment.class.getName()) && fragment.visible){
			if( ! TPApplication.isForbidAd  ){
				fragment.showPopAdIfEnabled();
			}
		}
	}
	final BaseFragment fragment;
	FragmentPopAdReceiver(BaseFragment fragment){
		this.fragment = fragment;
	}
}
