package com.ab.view.pullview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Stand-in for the pull-to-refresh layout of the UI library the app was built with. It wraps one
 * view: pulling it down when it cannot scroll further up calls the header listener, pushing it up
 * when it cannot scroll further down calls the footer listener, and each shows its progress row
 * until stopRefresh()/stopLoadMore(). While either runs, no other starts, and one gesture starts
 * at most one. A pull starts once the touch has moved the touch slop, the distance at which a
 * scrolling content claims a drag; this layout sees each move first.
 */
public class AbPullToRefreshView extends LinearLayout {
    /**
     * The content was pulled down from its top, so refresh it.
     */
    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(AbPullToRefreshView view);
    }

    /**
     * The content was pushed up past its end, so load the next page.
     */
    public interface OnFooterLoadListener {
        void onFooterLoad(AbPullToRefreshView view);
    }

    private View content;
    private final PullHeaderView headerView;
    private final PullFooterView footerView;
    private OnHeaderRefreshListener headerListener;
    private OnFooterLoadListener footerListener;
    private final int pullDistance;
    private float downY;
    private boolean refreshing = false;
    private boolean loading = false;
    private boolean pulled = false;

    public AbPullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        pullDistance = ViewConfiguration.get(context).getScaledTouchSlop();
        headerView = new PullHeaderView(context);
        footerView = new PullFooterView(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
        // The content takes the height the header and footer leave.
        LayoutParams params = (LayoutParams) content.getLayoutParams();
        params.height = 0;
        params.weight = 1;
        addView(headerView, 0);
        addView(footerView);
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        headerListener = listener;
    }

    public void setOnFooterLoadListener(OnFooterLoadListener listener) {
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
            pulled = false;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && !refreshing && !loading && !pulled) {
            float distance = event.getY() - downY;
            if (distance > pullDistance && atTop()) {
                refreshing = pulled = true;
                headerView.show(true);
                headerListener.onHeaderRefresh(this);
                return true;
            }
            if (distance < -pullDistance && atEnd()) {
                loading = pulled = true;
                footerView.show(true);
                footerListener.onFooterLoad(this);
                return true;
            }
        }
        return false;
    }

    private boolean atTop() {
        return !content.canScrollVertically(-1);
    }

    private boolean atEnd() {
        return !content.canScrollVertically(1);
    }
}
