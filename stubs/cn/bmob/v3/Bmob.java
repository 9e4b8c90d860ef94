package cn.bmob.v3;

import android.content.Context;

/**
 * Stand-in for the Bmob SDK's Bmob: keeps the app key that RequestManager.getCommonHeaders sends.
 */
public class Bmob {
    public static void initialize(Context context, String appKey) {
        new BmobPreferences(context).putString("appkey", appKey);
    }
}
