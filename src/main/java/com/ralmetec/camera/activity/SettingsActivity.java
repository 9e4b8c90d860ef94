/*
 * Settings screen with three buttons: score opens the offer wall, background opens a three-item
 * dialog handled by SettingsOptionsListener, and back finishes. Points are asked for on each
 * resume, and the SDK answers through getUpdatePoints, which hands the total to
 * SettingsScoreHandler. A picture picked for the background returns in onActivityResult under
 * request 1, and its file path is stored in PreferenceStore. The handler is made in onCreate,
 * before onResume can ask for any points.
 */
package com.ralmetec.camera.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore.MediaColumns;
import android.view.View;
import android.widget.Button;

import cn.waps.AppConnect;
import cn.waps.UpdatePointsNotifier;

import com.ralmetec.camera.R;
import com.ralmetec.camera.TPApplication;
import com.ralmetec.camera.base.BaseActivity;
import com.ralmetec.camera.settings.PreferenceStore;
import com.ralmetec.camera.util.Logger;

/**
 * Points (pressing them opens the offers), and the main screen's background: about ads, a
 * picked picture, or the default.
 */
public class SettingsActivity extends BaseActivity implements UpdatePointsNotifier, View.OnClickListener {
	
	Button scoreButton;
	/**
	 * Shown by option 0 of the background dialog.
	 */
	AlertDialog adHelper;
	private SettingsScoreHandler handler;

	private void initView() {
		scoreButton = (Button) findViewById(R.id.score_btn);
		scoreButton.setOnClickListener(this);
		findViewById(R.id.bg_btn).setOnClickListener(this);
		findViewById(R.id.back_btn).setOnClickListener(this);
		
		adHelper = new AlertDialog.Builder(this)
			.setTitle(getResources().getString(R.string.about_ad))
			.setMessage(getResources().getString(R.string.about_ad_msg))
			.setPositiveButton(getResources().getString(R.string.confirm), new SettingsNoopListener(this))
			.create();
	}

	private void showBgDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getResources().getString(R.string.setting_bg));
		// The item order sets the which index SettingsOptionsListener receives: 0 about ads, 1
		// choose picture, 2 default background.
		String items[] = new String[] {
				getResources().getString(R.string.about_ad),
				getResources().getString(R.string.choose_pic),
				getResources().getString(R.string.default_bg)
		};
		builder.setItems(items, new SettingsOptionsListener(this));
		builder.create().show();
	}

	/**
	 * The handler shows the total carried as the message's what.
	 */
	@Override
	public void getUpdatePoints(String currencyName, int pointTotal) {
		handler.sendEmptyMessage(pointTotal);
	}

	@Override
	public void getUpdatePointsFailed(String error) {
		Logger.error("getUpdatePointsFailed --- " + error);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 1 is the picture picked for the background; its path is read from the media DATA
		// column, as CloudPicActivity reads a picked picture.
		if(requestCode == 1 && resultCode == Activity.RESULT_OK) {
			Uri originalUri = data.getData();
			// managedQuery ties the cursor to this activity; a null cursor leaves the stored
			// background as it was.
			Cursor cursor = managedQuery(originalUri, new String[]{MediaColumns.DATA}, null, null, null);
			if(cursor != null) {
				int index = cursor.getColumnIndexOrThrow(MediaColumns.DATA);
				// The cursor must be moved onto the picked picture's row before getString can read
				// its path.
				cursor.moveToFirst();
				PreferenceStore.create(this).setCurrentBg(cursor.getString(index));
			}
		}
		// super runs for every request, whether or not it was handled above.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.score_btn:
			AppConnect.getInstance(this).showOffers(this);
			break;
		case R.id.bg_btn:
			showBgDialog();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		handler = new SettingsScoreHandler(this);
		initView();
		
		if(!TPApplication.isForbidAd) {
			initAppConnect();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Asked again on every resume, so points earned in the offer wall show on return.
		AppConnect.getInstance(this).getPoints(this);
	}
}
