/*
 * Looks for an existing matching UserRecord before saving the given one. An empty result saves it
 * and then raises the good count. A non-empty result shows an already-done toast. A failed query
 * saves the record anyway, through UserRecordRetrySaveListener.
 */
package com.ralmetec.camera.activity;

import cn.bmob.v3.listener.FindListener;

import com.ralmetec.camera.R;
import com.ralmetec.camera.bean.UserRecord;
import com.ralmetec.camera.util.Logger;
import com.ralmetec.camera.util.ToastUtils;

import java.util.List;

class UserRecordFindListener implements FindListener<UserRecord> {
    final CloudPicDetailActivity activity;
    private final UserRecord record;

    UserRecordFindListener(CloudPicDetailActivity activity, UserRecord record) {
        this.activity = activity;
        this.record = record;
    }

    @Override
    public void onError(int i, String s) {
        Logger.error("查询失败：" + s);
        // Even after a query error the record is saved, so a successful save still leads to
        // increaseGoodNum.
        record.save(activity, new UserRecordRetrySaveListener(this));
    }

    @Override
    public void onSuccess(List<UserRecord> list) {
        Logger.error("查询成功：共" + list.size() + "条数据。");
        // Only an empty result allows a new save, so a user with an existing record gets the toast
        // and no count change.
        if (list != null && list.isEmpty()) {
            record.save(activity, new UserRecordSaveListener(this));
        } else {
            ToastUtils.showShort(activity, activity.getResources().getString(R.string.have_did));
        }
    }
}
