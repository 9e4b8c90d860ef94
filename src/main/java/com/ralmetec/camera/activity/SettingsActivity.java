package com.ralmetec.camera.activity;

import android.app.AlertDialog;
import android.widget.Button;

import cn.waps.UpdatePointsNotifier;

import com.ralmetec.camera.base.BaseActivity;

public class SettingsActivity extends BaseActivity implements UpdatePointsNotifier {
    Button scoreButton;
    AlertDialog adHelper;

    @Override
    public void getUpdatePoints(String currencyName, int pointTotal) {
        // TODO
    }

    @Override
    public void getUpdatePointsFailed(String error) {
        // TODO
    }
}
