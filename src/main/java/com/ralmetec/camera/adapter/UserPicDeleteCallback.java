/*
 * Receives the result of a Bmob delete started by UserPicAdapter.deletePic. On success the pic is
 * removed from the adapter, which redraws and may show the no-data view. On failure the message is
 * logged, a delete_failed toast is shown and the list stays as it was.
 */
package com.ralmetec.camera.adapter;

import cn.bmob.v3.listener.DeleteListener;

import com.ralmetec.camera.R;
import com.ralmetec.camera.bean.UserPic;
import com.ralmetec.camera.util.Logger;
import com.ralmetec.camera.util.ToastUtils;

class UserPicDeleteCallback implements DeleteListener {
    final UserPicAdapter adapter;
    private final UserPic pic;

    UserPicDeleteCallback(UserPicAdapter adapter, UserPic pic) {
        this.adapter = adapter;
        this.pic = pic;
    }

    @Override
    public void onFailure(int code, String msg) {
        Logger.error("删除失败：" + msg);
        ToastUtils.showShort(adapter.context, adapter.context.getResources()
                .getString(R.string.delete_failed));
    }

    @Override
    public void onSuccess() {
        Logger.error("删除成功");
        adapter.removePic(pic);
    }
}
