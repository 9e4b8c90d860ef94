/*
 * Load-more callback that raises the activity's page index by one and loads that page, so each
 * call asks for the next page.
 */
package com.ralmetec.camera.activity;

import com.ralmetec.camera.view.LoadMoreCallback;

class UserPicLoadMoreListener implements LoadMoreCallback {

    final UserPicActivity activity;

    UserPicLoadMoreListener(UserPicActivity activity) {
	this.activity = activity;
    }

    @Override
    public void onLoadMore() {
	activity.pageIndex++;
	activity.loadPage(activity.pageIndex);
    }
}
