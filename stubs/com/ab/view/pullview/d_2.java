package com.ab.view.pullview;

/**
 * Stand-in for the pull-to-refresh library's header listener: the content was pulled down from its
 * top, so refresh it.
 */
public interface d_2 {
    void b(AbPullToRefreshView view);
}
