/*
 * Drives the download dialog of CloudPicDetailActivity while a file is fetched through the afinal
 * HTTP client. Progress is only logged, and either outcome shows a toast and dismisses the dialog.
 */
package com.ralmetec.camera.activity;

import com.ralmetec.camera.R;
import com.ralmetec.camera.util.Logger;
import com.ralmetec.camera.util.ToastUtils;

import java.io.File;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * onSuccess handles a finished download, and onFailure handles failure.
 */
class DownloadFileCallback extends AjaxCallBack<File> {
    final CloudPicDetailActivity activity;

    DownloadFileCallback(CloudPicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoading(long count, long current) {
        Logger.info("download_onLoading ---" + count + "****" + current);
    }

    @Override
    public void onSuccess(File file) {
        ToastUtils.showShort(activity, activity.getResources().getString(R.string.download_success));
        activity.downloadDialog.dismiss();
        // Only a completed download calls recordDownload, after the dialog is closed; a failure
        // leaves the download record alone.
        activity.recordDownload();
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        Logger.error("download_failed ---" + strMsg);
        ToastUtils.showShort(activity, activity.getResources().getString(R.string.download_failed));
        activity.downloadDialog.dismiss();
    }
}
