package cn.bmob.v3;

import android.content.Context;

public class Bmob {
    public static void initialize(Context context, String appKey) {
        // TODO
    }
}
