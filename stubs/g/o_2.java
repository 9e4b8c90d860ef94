package g;

import android.content.Context;

public class o_2 {
    public static String a(Context context, String body) {
        return body; // TODO
    }

    public static void a(Context context, String key, String data) {
        // TODO
    }

    public static String a(Context context, String key, long maxAge) {
        return null; // TODO
    }
}
