package o.a.a;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;

/**
 * Hands a download's progress, result or failure to its callback on the main thread.
 */
class DownloadHandler extends Handler {
    static final int LOADING = 0;
    static final int DONE = 1;
    static final int FAILED = 2;

    private final o.a.a.c.a_2<File> callback;

    DownloadHandler(Looper looper, o.a.a.c.a_2<File> callback) {
        super(looper);
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case LOADING:
            long[] progress = (long[]) msg.obj;
            callback.a(progress[0], progress[1]);
            break;
        case DONE:
            callback.a((File) msg.obj);
            break;
        case FAILED:
            callback.a((Throwable) msg.obj, msg.arg1, ((Throwable) msg.obj).getMessage());
            break;
        }
    }
}
