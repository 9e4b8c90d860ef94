package cn.waps;

import android.webkit.WebView;

/**
 * Stand-in for the Waps SDK's loading thread: hands the banner url to AdContainer.postUrl, which
 * loads it on the main thread, and ends.
 */
class ProgressWatcher extends Thread {
    private final AdContainer container;
    private final WebView webView;

    ProgressWatcher(AdContainer container, WebView webView) {
        this.container = container;
        this.webView = webView;
    }

    @Override
    public void run() {
        container.postUrl(webView, container.url);
    }
}
