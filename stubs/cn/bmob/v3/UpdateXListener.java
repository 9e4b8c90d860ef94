/*
 * With userData, success copies its fields over the kept user, an empty object when none is kept,
 * before reporting.
 */
package cn.bmob.v3;

import android.content.Context;

import cn.bmob.v3.listener.UpdateListener;
import cn.bmob.v3.listener.XListener;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

/**
 * Part of the Bmob SDK stand-in: reports an update; the current user's update (userData not null)
 * also goes into the kept user.
 */
class UpdateXListener implements XListener {
    private final Context context;
    private final JsonObject userData;
    private final UpdateListener listener;

    UpdateXListener(Context context, JsonObject userData, UpdateListener listener) {
        this.context = context;
        this.userData = userData;
        this.listener = listener;
    }

    @Override
    public void onSuccess(JsonElement data) {
        if (userData != null) {
            BmobPreferences prefs = new BmobPreferences(context);
            JsonObject user = JsonParser.parseString(prefs.getString(BmobUser.CURRENT_USER, "{}")).getAsJsonObject();
            for (Map.Entry<String, JsonElement> field : userData.entrySet()) {
                user.add(field.getKey(), field.getValue());
            }
            prefs.putString(BmobUser.CURRENT_USER, user.toString());
        }
        listener.onSuccess();
    }

    @Override
    public void onFailure(int code, String msg) {
        listener.onFailure(code, msg);
    }
}
