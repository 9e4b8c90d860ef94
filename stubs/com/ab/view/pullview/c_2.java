package com.ab.view.pullview;

public interface c_2 {
    void a(AbPullToRefreshView view);
}
