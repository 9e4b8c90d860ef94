/*
 * Single-method callback, onLoadMore, for asking that more items be loaded.
 */
package com.ralmetec.camera.view;

public interface LoadMoreCallback {
    void onLoadMore();
}
