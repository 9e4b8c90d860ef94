package cn.waps;

import android.content.Context;
import android.os.Handler;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * Stand-in for the Waps SDK's SDKUtils: the banner's width, the screen density, and the banner
 * page's JavaScript interface, which has nothing to answer with no ad server.
 */
public class SDKUtils {
    private Context context;

    public SDKUtils(Context context) {
        this.context = context;
    }

    public SDKUtils(Context context, Handler handler, WebView webView, RelativeLayout adLayout, LinearLayout container, AppListener listener) {
        this.context = context;
    }

    /** The screen's width in pixels. */
    public int initAdWidth() {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** The screen's density in dpi. */
    public static int getDisplaySize(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }
}
