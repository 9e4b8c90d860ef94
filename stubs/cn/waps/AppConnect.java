package cn.waps;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.widget.LinearLayout;

import com.ralmetec.camera.R;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Waps SDK's AppConnect. There is no ad, offer, config or update server: online
 * config gives the default, nothing is shown, and points answer unpaid (the balance starts at 0
 * and only a test's own call to setPoints changes it other than by spending).
 */
public class AppConnect {
    public static String channelId;
    private static final String TAG = "AppConnect";
    private static final String CURRENCY = "积分";
    private static AppConnect instance;
    private static int points = 0;
    private static Map config = new HashMap();

    public AppConnect() {
    }

    public static AppConnect getInstance(String appId, String channel, Context context) {
        channelId = channel;
        return getInstance(context);
    }

    public static AppConnect getInstance(Context context) {
        if (instance == null) {
            instance = new AppConnect();
        }
        return instance;
    }

    /** For tests only: the points balance. */
    public static void setPoints(int balance) {
        points = balance;
    }

    /** For tests only: an online config entry; null removes it. */
    public static void setConfig(String key, String value) {
        config.put(key, value);
    }

    public String getChannelId(Context context) {
        return "";
    }

    public static Map getStrings(Context context) {
        Map strings = new HashMap();
        strings.put("prepare_to_download", context.getString(R.string.waps_prepare_to_download));
        return strings;
    }

    public String getConfig(String key, String defaultValue) {
        String value = (String) config.get(key);
        return value == null ? defaultValue : value;
    }

    public void setCrashReport(boolean enabled) {
    }

    public void setWeixinAppId(String appId, Context context) {
    }

    /** The MD5 of the app's signing certificate in hex, "" where it has none. */
    public String getSignatureMd5(Context context) {
        try {
            Signature[] signatures = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            if (signatures == null || signatures.length == 0) {
                return "";
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(signatures[0].toByteArray())) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public void initPopAd(Context context) {
    }

    public void initUninstallAd(Context context) {
    }

    public void showPopAd(Context context) {
        AppLog.i(TAG, "showPopAd: no ad server");
    }

    public void checkUpdate(Context context) {
        AppLog.i(TAG, "checkUpdate: no update server");
    }

    public void showOffers(Context context) {
        AppLog.i(TAG, "showOffers: no offer server");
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
        new AdContainer(context, layout).showAd();
    }

    /** Callers are on the main thread, so the notifier is called there. */
    public void getPoints(UpdatePointsNotifier notifier) {
        notifier.getUpdatePoints(CURRENCY, points);
    }

    public void spendPoints(int amount, UpdatePointsNotifier notifier) {
        if (amount > points) {
            notifier.getUpdatePointsFailed("积分不足");
            return;
        }
        points -= amount;
        notifier.getUpdatePoints(CURRENCY, points);
    }
}
