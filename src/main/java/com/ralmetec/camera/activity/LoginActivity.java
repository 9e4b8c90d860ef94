/*
 * Login screen. initView wires three buttons to onClick: back finishes, register opens
 * RegisterActivity, and login builds a BmobUser from the two text fields and passes it to login
 * with a LoginSaveListener that keeps this activity and that user. The ad connection starts only
 * while ads are not forbidden.
 */
package com.ralmetec.camera.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import cn.bmob.v3.BmobUser;

import com.ralmetec.camera.R;
import com.ralmetec.camera.TPApplication;
import com.ralmetec.camera.base.BaseActivity;

/**
 * Logs in with a user name and password; LoginSaveListener handles the answer.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
	
	private EditText usernameEdit;
	private EditText passwordEdit;
	/**
	 * Read by LoginSaveListener when the login succeeds.
	 */
	CheckBox autoLoginCheck;

	private void initView() {
		usernameEdit = (EditText) findViewById(R.id.username_edit);
		passwordEdit = (EditText) findViewById(R.id.password_edit);
		autoLoginCheck = (CheckBox) findViewById(R.id.auto_login_check);
		findViewById(R.id.back_btn).setOnClickListener(this);
		findViewById(R.id.login_btn).setOnClickListener(this);
		findViewById(R.id.register_btn).setOnClickListener(this);
	}

	private void login() {
		// The name and password go through exactly as typed, empty strings included; this method
		// does no checking of its own.
		BmobUser user = new BmobUser();
		user.setUsername(usernameEdit.getText().toString());
		user.setPassword(passwordEdit.getText().toString());
		user.login(this, new LoginSaveListener(this, user));
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.login_btn:
			login();
			break;
		case R.id.register_btn:
			startActivity(new Intent(this, RegisterActivity.class));
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		// initView must follow setContentView, because its findViewById calls look inside that
		// layout.
		initView();
		
		if(!TPApplication.isForbidAd) {
			initAppConnect();
		}
	}
}
