package cn.waps;

import android.content.Context;

class Downloader {
    void download(Context context, String url, String name) {
        // TODO
    }
}
