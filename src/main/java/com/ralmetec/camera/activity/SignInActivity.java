package com.ralmetec.camera.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.bmob.v3.BmobUser;
import cn.bmob.v3.datatype.BmobDate;
import cn.waps.AppConnect;
import cn.waps.UpdatePointsNotifier;

import com.ralmetec.camera.R;
import com.ralmetec.camera.TPApplication;
import com.ralmetec.camera.base.BaseActivity;
import com.ralmetec.camera.bean.User;
import com.ralmetec.camera.util.Logger;
import com.ralmetec.camera.util.ToastUtils;

import java.util.Date;

/**
 * Shows the points and trades 60 of them for a month without ads. The points answers reach
 * SignInHandler as message 22 (points known) or 33 (failed).
 */
public class SignInActivity extends BaseActivity implements UpdatePointsNotifier, View.OnClickListener {
	
	/**
	 * Set by SignInUpdateListener once the date is stored and the points are being spent; the
	 * handler's next message finishes the operation and clears it.
	 */
	boolean adHidden = false;
	Dialog hideAdDialog;
	ProgressDialog progressDialog;
	int points = 0;
	TextView pointsText;
	private Button hideAdButton;
	private SignInHandler handler;

	private void initView() {
		pointsText = (TextView) findViewById(R.id.points_text);
		hideAdButton = (Button) findViewById(R.id.hide_ad_btn);
		hideAdButton.setOnClickListener(this);
		findViewById(R.id.back_btn).setOnClickListener(this);
		
		hideAdDialog = new Dialog(this);
		hideAdDialog.setTitle(getResources().getString(R.string.hide_ad));
		hideAdDialog.setContentView(R.layout.dialog_hide_ad);
		hideAdDialog.findViewById(R.id.check_btn).setOnClickListener(new SignInCheckListener(this));
		hideAdDialog.findViewById(R.id.cancel_btn).setOnClickListener(new SignInCancelListener(this));
		
		refreshHideAdButton();
	}

	/**
	 * The purchase check: with fewer than 60 points nothing is stored or spent. Otherwise the
	 * current user's start date becomes now, and SignInUpdateListener spends the points.
	 */
	void startHideAdPeriod() {
		if(!hasEnoughPoints(60)) {
			ToastUtils.showLong(this, getResources().getString(R.string.points_not_enough));
			return;
		}
		progressDialog = ProgressDialog.show(this, getResources().getString(R.string.tips), 
				getResources().getString(R.string.handling), true);
		User user = BmobUser.getCurrentUser(this, User.class);
		user.setStartHideAdDate(new BmobDate(new Date()));
		user.update(this, new SignInUpdateListener(this));
	}

	boolean hasEnoughPoints(int n) {
		return points >= n;
	}

	void refreshHideAdButton() {
		if(TPApplication.isForbidAd) {
			hideAdButton.setText(getResources().getString(R.string.ad_hidden));
		} else {
			hideAdButton.setText(getResources().getString(R.string.hide_ad));
		}
	}

	@Override
	public void getUpdatePoints(String currencyName, int pointTotal) {
		points = pointTotal;
		handler.sendEmptyMessage(22);
	}

	@Override
	public void getUpdatePointsFailed(String error) {
		Logger.error("getUpdatePointsFailed --- " + error);
		handler.sendEmptyMessage(33);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.hide_ad_btn:
			hideAdDialog.show();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sign_in);
		handler = new SignInHandler(this);
		initView();
		
		if(!TPApplication.isForbidAd) {
			initAppConnect();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		AppConnect.getInstance(this).getPoints(this);
	}
}
