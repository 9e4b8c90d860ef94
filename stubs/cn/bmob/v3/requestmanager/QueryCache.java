package cn.bmob.v3.requestmanager;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the Bmob SDK's query cache: texts kept in preferences under their request body,
 * with the time they were kept.
 */
public class QueryCache {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("bmob_cache", Context.MODE_PRIVATE);
    }

    public static String keyOf(Context context, String body) {
        return "cache_" + body;
    }

    public static void put(Context context, String key, String data) {
        prefs(context).edit().putString(key, data)
                .putLong(key + "_time", System.currentTimeMillis()).commit();
    }

    /** The kept text, or null when there is none or it is older than maxAge milliseconds. */
    public static String get(Context context, String key, long maxAge) {
        long age = System.currentTimeMillis() - prefs(context).getLong(key + "_time", 0);
        return age > maxAge ? null : prefs(context).getString(key, null);
    }
}
