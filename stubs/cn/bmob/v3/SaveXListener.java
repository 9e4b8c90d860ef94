package cn.bmob.v3;

import android.content.Context;

import cn.bmob.v3.listener.SaveListener;
import cn.bmob.v3.listener.XListener;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Part of the Bmob SDK stand-in: fills a saved object's objectId and createdAt. A row with a
 * session token (sign-up, login) becomes the kept current user.
 */
class SaveXListener implements XListener {
    private final Context context;
    private final BmobObject object;
    private final SaveListener listener;

    SaveXListener(Context context, BmobObject object, SaveListener listener) {
        this.context = context;
        this.object = object;
        this.listener = listener;
    }

    @Override
    public void onSuccess(JsonElement data) {
        JsonObject row = data.getAsJsonObject();
        object.fill(row);
        if (row.has("sessionToken")) {
            BmobPreferences prefs = new BmobPreferences(context);
            prefs.putString("sessionToken", row.remove("sessionToken").getAsString());
            prefs.putString(BmobUser.CURRENT_USER, row.toString());
        }
        listener.onSuccess();
    }

    @Override
    public void onFailure(int code, String msg) {
        listener.onFailure(code, msg);
    }
}
