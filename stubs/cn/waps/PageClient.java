package cn.waps;

import android.webkit.WebViewClient;

class PageClient extends WebViewClient {
    PageClient(AdContainer container) {
        // TODO
    }
}
