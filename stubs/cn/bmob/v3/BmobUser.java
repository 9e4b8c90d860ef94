/*
 * Sign-up, login and update post this user's fields to the server; getCurrentUser parses the JSON
 * kept in preferences, giving null when none is kept, and logOut clears both it and the session
 * token.
 */
package cn.bmob.v3;

import android.content.Context;

import cn.bmob.v3.listener.SaveListener;
import cn.bmob.v3.listener.UpdateListener;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * Stand-in for the Bmob SDK's BmobUser: rows of the table _User. The current user, without its
 * password, and its session token are kept in preferences (BmobPreferences).
 */
public class BmobUser extends BmobObject {
    static final String CURRENT_USER = "currentUser";

    private String username;
    private String password;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void signUp(Context context, SaveListener listener) {
        JsonObject body = new JsonObject();
        body.add("data", fields());
        request(context, "signup", body, new SaveXListener(context, this, listener));
    }

    public void login(Context context, SaveListener listener) {
        JsonObject body = new JsonObject();
        body.addProperty("username", username);
        body.addProperty("password", password);
        request(context, "login", body, new SaveXListener(context, this, listener));
    }

    /** Updates this user's row with its set fields, and the kept current user with them. */
    public void update(Context context, UpdateListener listener) {
        JsonObject data = fields();
        JsonObject body = new JsonObject();
        body.addProperty("c", getTableName());
        body.addProperty("objectId", getObjectId());
        body.add("data", data);
        request(context, "update", body, new UpdateXListener(context, data, listener));
    }

    public static BmobUser getCurrentUser(Context context) {
        return getCurrentUser(context, BmobUser.class);
    }

    public static <T> T getCurrentUser(Context context, Class<T> type) {
        String user = new BmobPreferences(context).getString(CURRENT_USER, null);
        return user == null ? null : new Gson().fromJson(user, type);
    }

    public static void logOut(Context context) {
        BmobPreferences prefs = new BmobPreferences(context);
        prefs.putString(CURRENT_USER, null);
        prefs.putString("sessionToken", null);
    }
}
