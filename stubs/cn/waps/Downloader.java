package cn.waps;

import android.content.Context;

/** Stand-in for the Waps SDK's app downloader: there is no download server, so nothing is fetched. */
class Downloader {
    void download(Context context, String url, String name) {
        AppLog.i("Downloader", "no download server: " + name);
    }
}
