/*
 * Leaves the guide for MenuActivity. The menu is started first, then GuideActivity finishes so
 * that Back does not return to the guide.
 */
package com.ralmetec.camera.activity;

import android.content.Intent;
import android.view.View;

import com.ralmetec.camera.fragment.MenuActivity;

class GuideEnterClickListener implements android.view.View.OnClickListener {
    final GuideActivity activity;

    GuideEnterClickListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, MenuActivity.class));
        activity.finish();
    }
}
