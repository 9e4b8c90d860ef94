package cn.bmob.v3;

import cn.bmob.v3.listener.CountListener;
import cn.bmob.v3.listener.XListener;

import com.google.gson.JsonElement;

/** Part of the Bmob SDK stand-in: reports the count a count query gives. */
class CountXListener implements XListener {
    private final CountListener listener;

    CountXListener(CountListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(JsonElement data) {
        listener.onSuccess(data.getAsJsonObject().get("count").getAsInt());
    }

    @Override
    public void onFailure(int code, String msg) {
        listener.onFailure(code, msg);
    }
}
