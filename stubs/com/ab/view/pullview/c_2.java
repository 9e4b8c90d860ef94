package com.ab.view.pullview;

/**
 * Stand-in for the pull-to-refresh library's footer listener: the content was pushed up past its
 * end, so load the next page.
 */
public interface c_2 {
    void a(AbPullToRefreshView view);
}
