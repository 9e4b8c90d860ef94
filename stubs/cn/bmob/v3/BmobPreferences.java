package cn.bmob.v3;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the Bmob SDK's preferences: the app key, the session token and the current user.
 */
public class BmobPreferences {
    private final SharedPreferences prefs;

    public BmobPreferences(Context context) {
        prefs = context.getSharedPreferences("bmob_sdk", Context.MODE_PRIVATE);
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    /** Keeps value under key; null removes it. */
    public void putString(String key, String value) {
        prefs.edit().putString(key, value).commit();
    }
}
