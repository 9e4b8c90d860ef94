package net.tsz.afinal;

import android.graphics.Bitmap;
import android.os.Handler;
import android.widget.ImageView;

/**
 * Runs on FinalBitmap's threads: loads one picture, then posts itself to the main thread to set it on
 * the view, if the view still wants that picture.
 */
class BitmapLoadTask implements Runnable {
    private final FinalBitmap loader;
    private final ImageView view;
    private final String uri;
    private final int width;
    private final int height;
    private final String key;
    private final Handler mainHandler;
    private Bitmap bitmap;
    private boolean loaded = false;

    BitmapLoadTask(FinalBitmap loader, ImageView view, String uri, int width, int height, String key, Handler mainHandler) {
        this.loader = loader;
        this.view = view;
        this.uri = uri;
        this.width = width;
        this.height = height;
        this.key = key;
        this.mainHandler = mainHandler;
    }

    @Override
    public void run() {
        if (!loaded) {
            bitmap = loader.loadBitmap(uri, width, height);
            loaded = true;
            mainHandler.post(this);
        } else if (bitmap != null && key.equals(loader.requested.get(view))) {
            view.setImageBitmap(bitmap);
        }
    }
}
