package com.ab.view.pullview;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.ralmetec.camera.R;

/**
 * AbPullToRefreshView's header: shown while a refresh runs.
 */
public class PullHeaderView extends PullStateView {
    PullHeaderView(Context context) {
        super(context, R.string.refreshing);
    }

    public void setHeaderProgressBarDrawable(Drawable d) {
        progressBar.setIndeterminateDrawable(d);
    }
}
