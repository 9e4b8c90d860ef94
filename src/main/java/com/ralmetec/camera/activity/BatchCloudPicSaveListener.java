/*
 * Finishes one file of a batch cloud upload after its CloudPic record is saved. It works on
 * progress state kept on the FileMngActivity, reached through the parent upload listener:
 * uploadDone, uploadTotal, uploadDialog, failedFiles and fileAdapter. On success it advances the
 * counter, refreshes the dialog's "(done/total)" message and marks the file uploaded. On failure
 * it passes the file to the activity's onUploadFailed.
 */
package com.ralmetec.camera.activity;

import cn.bmob.v3.listener.SaveListener;

import com.ralmetec.camera.R;
import com.ralmetec.camera.bean.FileInfo;
import com.ralmetec.camera.util.Logger;
import com.ralmetec.camera.util.ToastUtils;

/**
 * BatchCloudPicUploadListener.onSuccess creates one of these for the file whose transfer just
 * finished. pic identifies that file to the adapter and to the failure path.
 */
class BatchCloudPicSaveListener implements SaveListener {
    final BatchCloudPicUploadListener parent;
    private final FileInfo pic;

    BatchCloudPicSaveListener(BatchCloudPicUploadListener parent, FileInfo pic) {
        this.parent = parent;
        this.pic = pic;
    }

    @Override
    public void onFailure(int i, String s) {
        // The log shows the counter as it stands before this file is handled, so a failure while 2
        // of 5 are done reads (2/5).
        Logger.error("---->插入失败" + s + parent.activity.getResources().getString(R.string.uploading) + "(" + parent.activity.uploadDone + "/" + parent.activity.uploadTotal + ")");
        parent.activity.onUploadFailed(pic);
    }

    @Override
    public void onSuccess() {
        // The counter is raised before the message and the last-file check so that both count this
        // file. For example, the third success of 4 shows (3/4).
        parent.activity.uploadDone++;
        // The dialog may already be null, because the last-file branch below clears the field.
        if (parent.activity.uploadDialog != null) {
            parent.activity.uploadDialog.setMessage(parent.activity.getResources().getString(R.string.uploading) + "(" + parent.activity.uploadDone + "/" + parent.activity.uploadTotal + ")");
        }
        Logger.error("---->插入成功" + parent.activity.getResources().getString(R.string.uploading) + "(" + parent.activity.uploadDone + "/" + parent.activity.uploadTotal + ")");
        parent.activity.fileAdapter.markUploaded(pic);
        // Closes the dialog when this is the last file of the batch, e.g. 4 of 4, and says whether
        // an earlier one failed. Clearing the field prevents a second dismiss.
        if (parent.activity.uploadDone == parent.activity.uploadTotal && parent.activity.uploadDialog != null) {
            ToastUtils.showShort(parent.activity, parent.activity.getResources().getString(
                    parent.activity.failedFiles.isEmpty() ? R.string.upload_success : R.string.some_upload_failed));
            parent.activity.uploadDialog.dismiss();
            parent.activity.uploadDialog = null;
        }
    }
}
