package com.ab.view.pullview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AbPullToRefreshView extends LinearLayout {
    public AbPullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnHeaderRefreshListener(d_2 listener) {
        // TODO
    }

    public void setOnFooterLoadListener(c_2 listener) {
        // TODO
    }

    public AbPullToRefreshView getHeaderView() {
        return this; // TODO
    }

    public AbPullToRefreshView getFooterView() {
        return this; // TODO
    }

    public void setHeaderProgressBarDrawable(Drawable d) {
        // TODO
    }

    public void setFooterProgressBarDrawable(Drawable d) {
        // TODO
    }

    public void stopRefresh() {
        // TODO
    }

    public void stopLoadMore() {
        // TODO
    }
}
