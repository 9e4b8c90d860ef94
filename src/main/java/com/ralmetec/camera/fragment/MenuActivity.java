/*
 * Main menu. onCreate puts a new CameraFragment into fragment_layout and wires five buttons, and
 * onClick opens one screen for each. The account button goes to login when BmobUser has no current
 * user and to the user info screen otherwise. On the first launch the gesture guide opens once.
 * Back is taken over and passes the fragment to ExitDialogHelper.
 */
package com.ralmetec.camera.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import cn.bmob.v3.BmobUser;

import com.ralmetec.camera.R;
import com.ralmetec.camera.activity.CloudPicActivity;
import com.ralmetec.camera.activity.ExitDialogHelper;
import com.ralmetec.camera.activity.FileMngActivity;
import com.ralmetec.camera.activity.GuideGuesActivity;
import com.ralmetec.camera.activity.LoginActivity;
import com.ralmetec.camera.activity.SettingsActivity;
import com.ralmetec.camera.activity.SignInActivity;
import com.ralmetec.camera.activity.UserInfoActivity;
import com.ralmetec.camera.settings.PreferenceStore;

/**
 * Main screen: CameraFragment above a row of buttons leading to the other screens.
 */
public class MenuActivity extends FragmentActivity implements View.OnClickListener {

	private CameraFragment cameraFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_menu);

		cameraFragment = new CameraFragment();
		// The same instance is kept in the field, because onBackPressed hands it to the exit
		// helper.
		getSupportFragmentManager().beginTransaction().replace(R.id.fragment_layout, cameraFragment).commit();

		findViewById(R.id.file_btn).setOnClickListener(this);
		findViewById(R.id.cloud_btn).setOnClickListener(this);
		findViewById(R.id.hide_ad_btn).setOnClickListener(this);
		findViewById(R.id.account_btn).setOnClickListener(this);
		findViewById(R.id.settings_btn).setOnClickListener(this);

		// The gesture hint shows once; storing false also keeps GuideActivity from showing the
		// guide again.
		PreferenceStore store = PreferenceStore.create(this);
		if(store.isFirstLogin()) {
			store.setFirstLogin(false);
			startActivity(new Intent(this, GuideGuesActivity.class));
		}
	}

	@Override
	public void onBackPressed() {
		// super is not called, so back does not finish the activity by itself; finishing is left
		// to the exit dialog.
		ExitDialogHelper.getInstance().showExitDialog(cameraFragment);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.file_btn:
			startActivity(new Intent(this, FileMngActivity.class));
			break;
		case R.id.cloud_btn:
			startActivity(new Intent(this, CloudPicActivity.class));
			break;
		case R.id.hide_ad_btn:
			startActivity(new Intent(this, SignInActivity.class));
			break;
		case R.id.account_btn:
			// Checked on each press, so a login or logout made meanwhile picks the right screen.
			if(BmobUser.getCurrentUser(this) == null) {
				startActivity(new Intent(this, LoginActivity.class));
			} else {
				startActivity(new Intent(this, UserInfoActivity.class));
			}
			break;
		case R.id.settings_btn:
			startActivity(new Intent(this, SettingsActivity.class));
			break;
		}
	}
}
