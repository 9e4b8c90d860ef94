/*
 * Reacts to the update that raises a picture's good count. Success increments goodNum, relabels
 * the good button and sets a RESULT_OK result that carries the new total; failure shows a retry
 * toast.
 */
package com.ralmetec.camera.activity;

import android.app.Activity;
import android.content.Intent;

import cn.bmob.v3.listener.UpdateListener;

import com.ralmetec.camera.R;
import com.ralmetec.camera.util.Logger;
import com.ralmetec.camera.util.ToastUtils;

class GoodNumUpdateListener implements UpdateListener {
    final CloudPicDetailActivity activity;

    GoodNumUpdateListener(CloudPicDetailActivity activity) {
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
        // goodNum changes only after the update succeeds, so a failed update leaves both the count
        // and the label as they were.
        activity.goodNum++;
        // The count appears in brackets only when it is non-zero; after the increment it is at
        // least 1 if it started at 0.
        activity.goodButton.setText(activity.getResources().getString(R.string.good) + (activity.goodNum != 0 ? "(" + activity.goodNum + ")" : ""));
        Intent intent = new Intent();
        intent.putExtra("picGoodNum", activity.goodNum);
        // The caller receives the new total under "picGoodNum".
        activity.setResult(Activity.RESULT_OK, intent);
    }
}
