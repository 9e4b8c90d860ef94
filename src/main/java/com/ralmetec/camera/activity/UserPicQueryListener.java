/*
 * Handles one page of the user's picture query. Results are appended to the adapter, and the
 * list's loading state and any progress dialog are stopped. Load-more stays enabled only after a
 * full page. An empty or failed first page shows the no-data view.
 */
package com.ralmetec.camera.activity;

import cn.bmob.v3.listener.FindListener;

import com.ralmetec.camera.bean.UserPic;
import com.ralmetec.camera.util.Logger;

import java.util.List;

class UserPicQueryListener implements FindListener<UserPic> {

    final UserPicActivity activity;
    private final int page;

    UserPicQueryListener(UserPicActivity activity, int page) {
	this.activity = activity;
	this.page = page;
    }

    @Override
    public void onError(int code, String msg) {
	Logger.error("查询失败：" + msg);
	if (page == 1) {
	    activity.setNoDataVisible(true);
	}
	activity.listView.stopLoading();
	if (activity.progressDialog != null) {
	    activity.progressDialog.dismiss();
	}
    }

    @Override
    public void onSuccess(List<UserPic> list) {
	if (activity.progressDialog != null) {
	    activity.progressDialog.dismiss();
	}
	Logger.error("查询成功：共" + list.size() + "条数据。");

	// Only page 1 can show the no-data view on success; any later page hides it, even when empty.
	if (page == 1 && (list == null || list.isEmpty())) {
	    activity.setNoDataVisible(true);
	} else {
	    activity.setNoDataVisible(false);
	}

	activity.adapter.addPics(list);

	activity.listView.stopLoading();

	// Fewer than 10 items ends paging: 4 results disable load-more, and 10 keep it on.
	if (list.size() < 10) {
	    activity.listView.setCanLoadMore(false);
	} else {
	    activity.listView.setCanLoadMore(true);
	}
    }
}
