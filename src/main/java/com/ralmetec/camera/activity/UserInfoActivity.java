package com.ralmetec.camera.activity;

import android.widget.TextView;

import com.ralmetec.camera.base.BaseActivity;

public class UserInfoActivity extends BaseActivity {
    TextView usernameText;
    TextView registerTimeText;
    TextView uploadCountText;

    void dismissProgress() {
        // TODO
    }
}
