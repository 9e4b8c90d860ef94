/*
 * Closes GuideGuesActivity when the clicked view fires; nothing else happens.
 */
package com.ralmetec.camera.activity;

import android.view.View;

class GuideFinishClickListener implements android.view.View.OnClickListener {
    final GuideGuesActivity activity;

    GuideFinishClickListener(GuideGuesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
