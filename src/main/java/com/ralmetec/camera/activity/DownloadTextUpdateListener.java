package com.ralmetec.camera.activity;

import cn.bmob.v3.listener.UpdateListener;

import com.ralmetec.camera.R;
import com.ralmetec.camera.util.Logger;
import com.ralmetec.camera.util.ToastUtils;

/**
 * Refreshes the download button after the server update succeeds. Unlike GoodNumUpdateListener it
 * never changes downloadNum, so the activity must already hold the new value.
 */
class DownloadTextUpdateListener implements UpdateListener {
    final CloudPicDetailActivity activity;

    DownloadTextUpdateListener(CloudPicDetailActivity cloudpicdetailactivity) {
        activity = cloudpicdetailactivity;
    }

    @Override
    public void onFailure(int i, String s) {
        Logger.error((new StringBuilder(String.valueOf("\u66F4\u65B0\u5931\u8D25\uFF1A"))).append(s).toString());
        ToastUtils.showShort(activity, activity.getResources().getString(R.string.try_again));
    }

    @Override
    public void onSuccess() {
        Logger.error("\u66F4\u65B0\u6210\u529F\uFF1A");
        // Zero shows the plain label. For example, 5 appends "(5)".
        activity.downloadButton.setText((new StringBuilder(String.valueOf(activity.getResources().getString(R.string.download)))).append(activity.downloadNum != 0 ? (new StringBuilder("(")).append(activity.downloadNum).append(")").toString() : "").toString());
    }
}
