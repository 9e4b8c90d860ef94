package com.ralmetec.camera.activity;

import com.ralmetec.camera.base.BaseActivity;

public class RegisterActivity extends BaseActivity {
}
