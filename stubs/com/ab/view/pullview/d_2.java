package com.ab.view.pullview;

public interface d_2 {
    void b(AbPullToRefreshView view);
}
