/*
 * Forwards a delete's outcome, ignoring any returned data.
 */
package cn.bmob.v3;

import cn.bmob.v3.listener.DeleteListener;
import cn.bmob.v3.listener.XListener;

import com.google.gson.JsonElement;

/** Part of the Bmob SDK stand-in: reports a delete. */
class DeleteXListener implements XListener {
    private final DeleteListener listener;

    DeleteXListener(DeleteListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(JsonElement data) {
        listener.onSuccess();
    }

    @Override
    public void onFailure(int code, String msg) {
        listener.onFailure(code, msg);
    }
}
