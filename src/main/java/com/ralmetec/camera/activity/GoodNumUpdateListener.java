package com.ralmetec.camera.activity;

import android.content.Intent;

import cn.bmob.v3.listener.UpdateListener;

import com.ralmetec.camera.R;
import com.ralmetec.camera.util.Logger;
import com.ralmetec.camera.util.ToastUtils;

class GoodNumUpdateListener implements UpdateListener {
    final CloudPicDetailActivity activity;

    GoodNumUpdateListener(CloudPicDetailActivity cloudpicdetailactivity) {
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
        // The local count goes up only after the server accepts the update, so a failed update
        // leaves the label unchanged.
        activity.goodNum = 1 + activity.goodNum;
        // A count of zero shows the bare label. Otherwise the number is added in brackets, e.g. 3
        // gives the label followed by "(3)".
        activity.goodButton.setText((new StringBuilder(String.valueOf(activity.getResources().getString(R.string.good)))).append(activity.goodNum != 0 ? (new StringBuilder("(")).append(activity.goodNum).append(")").toString() : "").toString());
        Intent intent = new Intent();
        intent.putExtra("picGoodNum", activity.goodNum);
        // -1 is Activity.RESULT_OK. The caller receives the new total under "picGoodNum".
        activity.setResult(-1, intent);
    }
}
