package cn.waps;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.Map;

public class AppConnect {
    public static String channelId;

    public AppConnect() {
    }

    public static AppConnect getInstance(String appId, String channel, Context context) {
        return getInstance(context); // TODO
    }

    public static AppConnect getInstance(Context context) {
        return new AppConnect(); // TODO
    }

    public String getChannelId(Context context) {
        return ""; // TODO
    }

    public static Map getStrings(Context context) {
        return new HashMap(); // TODO
    }

    public String getConfig(String key, String defaultValue) {
        return defaultValue;
    }

    public void setCrashReport(boolean enabled) {
    }

    public void setWeixinAppId(String appId, Context context) {
    }

    public String getSignatureMd5(Context context) {
        return ""; // TODO
    }

    public void initPopAd(Context context) {
    }

    public void initUninstallAd(Context context) {
    }

    public void showPopAd(Context context) {
    }

    public void checkUpdate(Context context) {
    }

    public void showOffers(Context context) {
    }

    public boolean hasPopAd(Context context) {
        return false;
    }

    public LinearLayout getPopAdView(Context context) {
        return null;
    }

    public LinearLayout getPopAdView(Context context, int width, int height) {
        return null;
    }

    public Dialog getPopAdDialog() {
        return null;
    }

    public void showBannerAd(Context context, LinearLayout layout) {
        // TODO
    }

    public void getPoints(UpdatePointsNotifier notifier) {
        // TODO
    }

    public void spendPoints(int amount, UpdatePointsNotifier notifier) {
        // TODO
    }
}
