package com.ralmetec.camera.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.BmobUser;

import com.ralmetec.camera.R;
import com.ralmetec.camera.TPApplication;
import com.ralmetec.camera.base.BaseActivity;
import com.ralmetec.camera.bean.User;
import com.ralmetec.camera.bean.UserPic;
import com.ralmetec.camera.settings.PreferenceStore;

/**
 * The logged-in user's name, register time and picture count. Opened only while someone is
 * logged in.
 */
public class UserInfoActivity extends BaseActivity implements View.OnClickListener {
	
	TextView usernameText;
	TextView registerTimeText;
	TextView uploadCountText;
	
	private ProgressDialog progressDialog;

	private void initView() {
		usernameText = (TextView) findViewById(R.id.username_text);
		registerTimeText = (TextView) findViewById(R.id.register_time_text);
		uploadCountText = (TextView) findViewById(R.id.upload_count_text);
		findViewById(R.id.back_btn).setOnClickListener(this);
		findViewById(R.id.my_pic_btn).setOnClickListener(this);
		findViewById(R.id.logout_btn).setOnClickListener(this);
	}

	/**
	 * Asks for the user's row and the count of the user's pictures; both answers dismiss the one
	 * dialog.
	 */
	private void loadUserInfo() {
		progressDialog = ProgressDialog.show(this, getResources().getString(R.string.tips), 
				getResources().getString(R.string.p2refresh_doing_end_refresh), true);
		String userId = BmobUser.getCurrentUser(this, User.class).getObjectId();
		
		BmobQuery<User> query = new BmobQuery<User>();
		query.addWhereEqualTo("objectId", userId);
		query.findObjects(this, new UserInfoQueryListener(this));
		
		BmobQuery<UserPic> countQuery = new BmobQuery<UserPic>();
		countQuery.addWhereEqualTo("userId", userId);
		countQuery.count(this, UserPic.class, new UserInfoCountListener(this));
	}

	/**
	 * Called by both listeners; dismissing an already dismissed dialog does nothing.
	 */
	void dismissProgress() {
		progressDialog.dismiss();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.my_pic_btn:
			startActivity(new Intent(this, UserPicActivity.class));
			break;
		case R.id.logout_btn:
			PreferenceStore.create(this).logout();
			startActivity(new Intent(this, LoginActivity.class));
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_info);
		initView();
		
		if(!TPApplication.isForbidAd) {
			initAppConnect();
		}
	}

	/**
	 * Asked again on each return, so the count follows pictures saved or deleted meanwhile.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		loadUserInfo();
	}
}
