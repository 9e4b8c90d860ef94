package com.ralmetec.camera.activity;

import android.widget.CheckBox;

import com.ralmetec.camera.base.BaseActivity;

public class LoginActivity extends BaseActivity {
    CheckBox autoLoginCheck;
}
