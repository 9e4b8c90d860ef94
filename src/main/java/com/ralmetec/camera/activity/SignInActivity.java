package com.ralmetec.camera.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.widget.TextView;

import cn.waps.UpdatePointsNotifier;

import com.ralmetec.camera.base.BaseActivity;

public class SignInActivity extends BaseActivity implements UpdatePointsNotifier {
    boolean adHidden = false;
    Dialog hideAdDialog;
    ProgressDialog progressDialog;
    int points = 0;
    TextView pointsText;

    void startHideAdPeriod() {
        // TODO
    }

    boolean hasEnoughPoints(int n) {
        return points >= n;
    }

    void refreshHideAdButton() {
        // TODO
    }

    @Override
    public void getUpdatePoints(String currencyName, int pointTotal) {
        // TODO
    }

    @Override
    public void getUpdatePointsFailed(String error) {
        // TODO
    }
}
