/*
 * Sign-up screen built like the login screen. The register button fills a User from the two fields
 * and calls signUp with a RegisterSaveListener holding this activity and that user, and back
 * finishes. The ad connection starts only while ads are on.
 */
package com.ralmetec.camera.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.ralmetec.camera.R;
import com.ralmetec.camera.TPApplication;
import com.ralmetec.camera.base.BaseActivity;
import com.ralmetec.camera.bean.User;

/**
 * Signs up a new user; RegisterSaveListener handles the answer.
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {
	
	private EditText usernameEdit;
	private EditText passwordEdit;

	private void initView() {
		usernameEdit = (EditText) findViewById(R.id.username_edit);
		passwordEdit = (EditText) findViewById(R.id.password_edit);
		findViewById(R.id.back_btn).setOnClickListener(this);
		findViewById(R.id.register_btn).setOnClickListener(this);
	}

	private void register() {
		// A User rather than a plain BmobUser, so the new account is of the app's own user type
		// with its extra date field.
		User user = new User();
		user.setUsername(usernameEdit.getText().toString());
		user.setPassword(passwordEdit.getText().toString());
		user.signUp(this, new RegisterSaveListener(this, user));
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.register_btn:
			register();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		initView();
		
		if(!TPApplication.isForbidAd) {
			initAppConnect();
		}
	}
}
