/*
 * Completes the save that follows a failed UserRecord query. Success raises the good count on the
 * detail activity; failure shows a retry toast.
 */
package com.ralmetec.camera.activity;

import cn.bmob.v3.listener.SaveListener;

import com.ralmetec.camera.R;
import com.ralmetec.camera.util.Logger;
import com.ralmetec.camera.util.ToastUtils;

class UserRecordRetrySaveListener implements SaveListener {
    final UserRecordFindListener parent;

    UserRecordRetrySaveListener(UserRecordFindListener parent) {
        this.parent = parent;
    }

    @Override
    public void onFailure(int i, String s) {
        Logger.error("1111111查询失败：" + s);
        ToastUtils.showShort(parent.activity, parent.activity.getResources().getString(R.string.try_again));
    }

    @Override
    public void onSuccess() {
        // The good count rises only after the record is stored.
        parent.activity.increaseGoodNum();
    }
}
