package cn.waps;

import android.webkit.WebView;

/** Stand-in for the Waps SDK's url loader: loads the url into the banner's WebView. */
class LoadUrlTask implements Runnable {
    private final String url;
    private final WebView webView;

    LoadUrlTask(AdContainer container, String url, WebView webView) {
        this.url = url;
        this.webView = webView;
    }

    @Override
    public void run() {
        webView.loadUrl(url);
    }
}
