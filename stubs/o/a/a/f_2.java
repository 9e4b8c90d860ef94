package o.a.a;

import android.os.Looper;

import java.io.File;

/**
 * Stand-in for the loading library's file downloader: fetches a URL into a file on a background
 * thread and reports to its callback on the main thread.
 */
public class f_2 {
    public void a(String url, String targetPath, o.a.a.c.a_2<File> callback) {
        new Thread(new DownloadTask(url, targetPath, new DownloadHandler(Looper.getMainLooper(), callback))).start();
    }
}
