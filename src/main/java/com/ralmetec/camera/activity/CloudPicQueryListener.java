/*
 * Handles one page of a paged cloud-picture query for the list activity. Page 1 replaces the
 * adapter contents and ends the pull-to-refresh, while later pages append and end the load-more.
 * Either way the loading dialog is dismissed. The activity's hasMore flag is then set from the
 * result size.
 */
package com.ralmetec.camera.activity;

import cn.bmob.v3.listener.FindListener;

import com.ralmetec.camera.bean.CloudPic;
import com.ralmetec.camera.util.Logger;

import java.util.List;

class CloudPicQueryListener implements FindListener<CloudPic> {

    final CloudPicActivity activity;
    private final int page;

    CloudPicQueryListener(CloudPicActivity activity, int page) {
	this.activity = activity;
	this.page = page;
    }

    @Override
    public void onError(int code, String msg) {
	Logger.error("查询失败：" + msg);
	// On error hasMore is left true, so a failed page does not end paging.
	activity.hasMore = true;
	if (activity.loadingDialog != null) {
	    activity.loadingDialog.dismiss();
	}
	if (page == 1) {
	    activity.pullRefreshView.stopRefresh();
	} else {
	    activity.pullRefreshView.stopLoadMore();
	}
    }

    @Override
    public void onSuccess(List<CloudPic> list) {
	if (activity.loadingDialog != null) {
	    activity.loadingDialog.dismiss();
	}
	Logger.error("查询成功：共" + list.size() + "条数据。");
	// page 1 reloads the list, any other page appends
	if (page == 1) {
	    activity.adapter.clear();
	    activity.pullRefreshView.stopRefresh();
	} else {
	    activity.pullRefreshView.stopLoadMore();
	}

	activity.adapter.addPics(list);

	// A page shorter than 10 items is treated as the last one: 7 results set hasMore false, and
	// exactly 10 leave it true.
	if (list.size() < 10) {
	    activity.hasMore = false;
	} else {
	    activity.hasMore = true;
	}
    }
}
