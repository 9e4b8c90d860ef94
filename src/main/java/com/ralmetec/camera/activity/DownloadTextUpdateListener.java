/*
 * Refreshes the download button label after a record update succeeds, and shows a retry toast when
 * the update fails.
 */
package com.ralmetec.camera.activity;

import cn.bmob.v3.listener.UpdateListener;

import com.ralmetec.camera.R;
import com.ralmetec.camera.util.Logger;
import com.ralmetec.camera.util.ToastUtils;

class DownloadTextUpdateListener implements UpdateListener {
    final CloudPicDetailActivity activity;

    DownloadTextUpdateListener(CloudPicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int i, String s) {
        Logger.error("更新失败：" + s);
        ToastUtils.showShort(activity, activity.getResources().getString(R.string.try_again));
    }

    @Override
    public void onSuccess() {
        Logger.error("更新成功：");
        // The current downloadNum is added in brackets only when it is non-zero. For example, 3
        // gives the download label followed by (3), while 0 gives the bare label.
        activity.downloadButton.setText(activity.getResources().getString(R.string.download) + (activity.downloadNum != 0 ? "(" + activity.downloadNum + ")" : ""));
    }
}
