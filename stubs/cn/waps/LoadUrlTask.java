package cn.waps;

import android.webkit.WebView;

class LoadUrlTask implements Runnable {
    LoadUrlTask(AdContainer container, String url, WebView webView) {
        // TODO
    }

    @Override
    public void run() {
        // TODO
    }
}
