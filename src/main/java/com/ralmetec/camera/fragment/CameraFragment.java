package com.ralmetec.camera.fragment;

import com.ralmetec.camera.base.BaseFragment;

public class CameraFragment extends BaseFragment {
    public void showExitDialog() {
        // TODO
    }
}
