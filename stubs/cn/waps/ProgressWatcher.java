package cn.waps;

import android.webkit.WebView;

class ProgressWatcher extends Thread {
    ProgressWatcher(AdContainer container, WebView webView) {
        // TODO
    }
}
