/*
 * Reports the outcome of a save made while a cloud picture record query is handled. Success asks
 * the query listener's activity to update its download count; failure shows a retry toast.
 */
package com.ralmetec.camera.activity;

import cn.bmob.v3.listener.SaveListener;

import com.ralmetec.camera.R;
import com.ralmetec.camera.util.Logger;
import com.ralmetec.camera.util.ToastUtils;

class CloudDetailSaveListener implements SaveListener {
    final CloudPicRecordQueryListener queryListener;

    CloudDetailSaveListener(CloudPicRecordQueryListener queryListener) {
        this.queryListener = queryListener;
    }

    @Override
    public void onFailure(int i, String s) {
        Logger.error("4444444444查询失败：" + s);
        // The activity is reached only through the query listener, so this callback holds no
        // activity reference of its own.
        ToastUtils.showShort(queryListener.activity, queryListener.activity.getResources().getString(R.string.try_again));
    }

    @Override
    public void onSuccess() {
        queryListener.activity.updateDownloadCount(true);
    }
}
