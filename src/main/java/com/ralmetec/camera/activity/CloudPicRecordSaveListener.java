/*
 * Second step of the record check, reaching the detail activity through the query listener's
 * field. After the new record is saved it calls updateDownloadCount(true). On failure it logs and
 * shows a try-again toast.
 */
package com.ralmetec.camera.activity;

import cn.bmob.v3.listener.SaveListener;

import com.ralmetec.camera.R;
import com.ralmetec.camera.util.Logger;
import com.ralmetec.camera.util.ToastUtils;

class CloudPicRecordSaveListener implements SaveListener {

    final CloudPicRecordQueryListener queryListener;

    CloudPicRecordSaveListener(CloudPicRecordQueryListener queryListener) {
	this.queryListener = queryListener;
    }

    @Override
    public void onFailure(int code, String msg) {
	Logger.error("33333333333查询失败：" + msg);
	ToastUtils.showShort(queryListener.activity,queryListener.activity.getResources().getString(R.string.try_again));
    }

    @Override
    public void onSuccess() {
	queryListener.activity.updateDownloadCount(true);
    }
}
