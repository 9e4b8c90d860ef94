/*
 * Passes its label string to PullStateView.
 */
package com.ab.view.pullview;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.ralmetec.camera.R;

/**
 * AbPullToRefreshView's footer: shown while the next page loads.
 */
public class PullFooterView extends PullStateView {
    PullFooterView(Context context) {
        super(context, R.string.p2refresh_doing_end_refresh);
    }

    public void setFooterProgressBarDrawable(Drawable d) {
        progressBar.setIndeterminateDrawable(d);
    }
}
