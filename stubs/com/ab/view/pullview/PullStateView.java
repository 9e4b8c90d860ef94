package com.ab.view.pullview;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The row AbPullToRefreshView shows above or below its content while a refresh or a load runs: a
 * progress bar and its text, hidden otherwise.
 */
class PullStateView extends LinearLayout {
    final ProgressBar progressBar;

    PullStateView(Context context, int textId) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setVisibility(GONE);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        addView(progressBar);
        TextView text = new TextView(context);
        text.setText(textId);
        addView(text);
    }

    void show(boolean shown) {
        setVisibility(shown ? VISIBLE : GONE);
    }
}
