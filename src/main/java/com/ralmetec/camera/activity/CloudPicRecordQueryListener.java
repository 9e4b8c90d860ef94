/*
 * Checks whether a user record already exists before a download is counted. An empty result saves
 * the new record, and once that save succeeds the download count is raised. A non-empty result
 * calls updateDownloadCount(false) without saving.
 */
package com.ralmetec.camera.activity;

import cn.bmob.v3.listener.FindListener;

import com.ralmetec.camera.bean.UserRecord;
import com.ralmetec.camera.util.Logger;

import java.util.List;

class CloudPicRecordQueryListener implements FindListener<UserRecord> {

    final CloudPicDetailActivity activity;
    private final UserRecord record;

    CloudPicRecordQueryListener(CloudPicDetailActivity activity, UserRecord record) {
	this.activity = activity;
	this.record = record;
    }

    @Override
    public void onError(int code, String msg) {
	Logger.error("查询失败：" + msg);
	// A failed lookup still saves the record, but through a different save listener than the
	// empty-result path.
	record.save(activity, new CloudDetailSaveListener(this));
    }

    @Override
    public void onSuccess(List<UserRecord> list) {
	Logger.error("查询成功：共" + list.size() + "条数据。");
	if (list != null && list.isEmpty()) {
	    record.save(activity, new CloudPicRecordSaveListener(this));
	} else {
	    activity.updateDownloadCount(false);
	}
    }
}
