package b;

import android.content.Context;

public class a_2 {
    public a_2(Context context) {
        // TODO
    }

    public String b(String key, String defaultValue) {
        return defaultValue; // TODO
    }
}
