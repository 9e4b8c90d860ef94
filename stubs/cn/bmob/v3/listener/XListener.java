package cn.bmob.v3.listener;

import com.google.gson.JsonElement;

/** Stand-in for the Bmob SDK's XListener. */
public interface XListener {
    void onSuccess(JsonElement data);

    void onFailure(int code, String msg);
}
