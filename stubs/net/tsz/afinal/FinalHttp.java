package net.tsz.afinal;

import android.os.Looper;

import java.io.File;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * Stand-in for afinal's FinalHttp file download: fetches a URL into a file on a background thread
 * and reports to its callback on the main thread.
 */
public class FinalHttp {
    public void download(String url, String target, AjaxCallBack<File> callback) {
        new Thread(new DownloadTask(url, target, new DownloadHandler(Looper.getMainLooper(), callback))).start();
    }
}
