package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * Hands a download's progress, result or failure to its callback on the main thread.
 */
class DownloadHandler extends Handler {
    static final int LOADING = 0;
    static final int DONE = 1;
    static final int FAILED = 2;

    private final AjaxCallBack<File> callback;

    DownloadHandler(Looper looper, AjaxCallBack<File> callback) {
        super(looper);
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case LOADING:
            long[] progress = (long[]) msg.obj;
            callback.onLoading(progress[0], progress[1]);
            break;
        case DONE:
            callback.onSuccess((File) msg.obj);
            break;
        case FAILED:
            callback.onFailure((Throwable) msg.obj, msg.arg1, ((Throwable) msg.obj).getMessage());
            break;
        }
    }
}
