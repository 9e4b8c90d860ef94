package com.ralmetec.camera.activity;

import com.ralmetec.camera.R;
import com.ralmetec.camera.util.Logger;
import com.ralmetec.camera.util.ToastUtils;

import java.io.File;

/**
 * The overload taking a File handles a finished download, and the one taking a Throwable handles
 * failure.
 */
class DownloadFileCallback extends o.a.a.c.a_2<File> {
    final CloudPicDetailActivity activity;

    DownloadFileCallback(CloudPicDetailActivity cloudpicdetailactivity) {
        activity = cloudpicdetailactivity;
    }

    @Override
    public void a(long l, long l1) {
        Logger.info((new StringBuilder("download_onLoading ---")).append(l).append("****").append(l1).toString());
    }

    @Override
    public void a(File file) {
        ToastUtils.showShort(activity, activity.getResources().getString(R.string.download_success));
        activity.downloadDialog.dismiss();
        // The download is recorded only once a file has arrived, never on failure.
        activity.recordDownload();
    }

    @Override
    public void a(Throwable throwable, int i, String s) {
        Logger.error((new StringBuilder("download_failed ---")).append(s).toString());
        ToastUtils.showShort(activity, activity.getResources().getString(R.string.download_failed));
        // Both outcomes dismiss downloadDialog. Any added outcome path must dismiss it too, or the
        // dialog stays open.
        activity.downloadDialog.dismiss();
    }
}
