package com.ab.view.pullview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.LinearLayout;

/**
 * Stand-in for the pull-to-refresh layout of the UI library the app was built with. It wraps one
 * AdapterView: pulling it down from its top calls the header listener, pushing it up past its end
 * calls the footer listener, and each shows its progress row until stopRefresh()/stopLoadMore().
 * While either runs, no other starts.
 */
public class AbPullToRefreshView extends LinearLayout {
    private AdapterView<?> content;
    private final PullHeaderView headerView;
    private final PullFooterView footerView;
    private d_2 headerListener;
    private c_2 footerListener;
    private final int pullDistance;
    private float downY;
    private boolean refreshing = false;
    private boolean loading = false;

    public AbPullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        pullDistance = 3 * ViewConfiguration.get(context).getScaledTouchSlop();
        headerView = new PullHeaderView(context);
        footerView = new PullFooterView(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = (AdapterView<?>) getChildAt(0);
        // The content takes the height the header and footer leave.
        LayoutParams params = (LayoutParams) content.getLayoutParams();
        params.height = 0;
        params.weight = 1;
        addView(headerView, 0);
        addView(footerView);
    }

    public void setOnHeaderRefreshListener(d_2 listener) {
        headerListener = listener;
    }

    public void setOnFooterLoadListener(c_2 listener) {
        footerListener = listener;
    }

    public PullHeaderView getHeaderView() {
        return headerView;
    }

    public PullFooterView getFooterView() {
        return footerView;
    }

    public void stopRefresh() {
        refreshing = false;
        headerView.show(false);
    }

    public void stopLoadMore() {
        loading = false;
        footerView.show(false);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return startsPull(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        startsPull(event);
        return true;
    }

    /**
     * True when this move, measured from where the touch went down, starts a refresh or a load.
     */
    private boolean startsPull(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && !refreshing && !loading) {
            float distance = event.getY() - downY;
            if (distance > pullDistance && atTop()) {
                refreshing = true;
                headerView.show(true);
                headerListener.b(this);
                return true;
            }
            if (distance < -pullDistance && atEnd()) {
                loading = true;
                footerView.show(true);
                footerListener.a(this);
                return true;
            }
        }
        return false;
    }

    private boolean atTop() {
        View first = content.getChildAt(0);
        return first == null
                || (content.getFirstVisiblePosition() == 0 && first.getTop() >= content.getPaddingTop());
    }

    private boolean atEnd() {
        View last = content.getChildAt(content.getChildCount() - 1);
        return last == null
                || (content.getLastVisiblePosition() == content.getCount() - 1
                        && last.getBottom() <= content.getHeight() - content.getPaddingBottom());
    }
}
