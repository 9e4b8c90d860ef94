package cn.waps;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Stand-in for the Waps SDK's banner WebViewClient: a tapped link goes to AdContainer.handleUrl. */
class PageClient extends WebViewClient {
    private final AdContainer container;

    PageClient(AdContainer container) {
        this.container = container;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        container.handleUrl(url);
        return true;
    }
}
