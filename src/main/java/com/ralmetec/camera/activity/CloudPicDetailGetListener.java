/*
 * Receives the result of fetching one cloud picture and copies its like and download counts into
 * the detail activity. It then relabels the two buttons with those counts. A failure is only
 * logged, so the buttons keep their current text.
 */
package com.ralmetec.camera.activity;

import cn.bmob.v3.listener.GetListener;

import com.ralmetec.camera.R;
import com.ralmetec.camera.bean.CloudPic;
import com.ralmetec.camera.util.Logger;

class CloudPicDetailGetListener implements GetListener<CloudPic> {

    final CloudPicDetailActivity activity;

    CloudPicDetailGetListener(CloudPicDetailActivity activity) {
	this.activity = activity;
    }

    public void showPicInfo(CloudPic pic) {
	Logger.info("查询成功：" + pic.toString());
	// show
	activity.goodNum = pic.getPicGoodNum();
	activity.downloadNum = pic.getPicDownloadNum();
	// A count of zero shows only the label; any other count is appended in parentheses, so 5 gives
	// the label followed by (5).
	activity.goodButton.setText(activity.getResources().getString(R.string.good) + (activity.goodNum == 0 ? "" : ("(" + activity.goodNum + ")")));
	activity.downloadButton.setText(activity.getResources().getString(R.string.download)
		+ (activity.downloadNum == 0 ? "" : ("(" + activity.downloadNum + ")")));
    }

    @Override
    public void onFailure(int code, String msg) {
	Logger.info("查询失败：" + msg);
    }

    @Override
    public void onSuccess(CloudPic pic) {
	showPicInfo(pic);
    }
}
