package cn.waps;

import android.content.Context;
import android.os.Handler;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class SDKUtils {
    public SDKUtils(Context context) {
        // TODO
    }

    public SDKUtils(Context context, Handler handler, WebView webView, RelativeLayout adLayout, LinearLayout container, AppListener listener) {
        // TODO
    }

    public int initAdWidth() {
        return -1; // TODO
    }

    public static int getDisplaySize(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi; // TODO
    }
}
