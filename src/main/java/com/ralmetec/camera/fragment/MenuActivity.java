package com.ralmetec.camera.fragment;

import android.support.v4.app.FragmentActivity;

public class MenuActivity extends FragmentActivity {
}
