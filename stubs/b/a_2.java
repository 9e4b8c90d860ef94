package b;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the Bmob SDK's preferences: the app key, the session token and the current user.
 */
public class a_2 {
    private final SharedPreferences prefs;

    public a_2(Context context) {
        prefs = context.getSharedPreferences("bmob_sdk", Context.MODE_PRIVATE);
    }

    public String b(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    /** Keeps value under key; null removes it. */
    public void a(String key, String value) {
        prefs.edit().putString(key, value).commit();
    }
}
