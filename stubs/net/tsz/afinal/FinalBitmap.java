package net.tsz.afinal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for afinal's FinalBitmap: shows a picture given by URL or
 * local path in an ImageView, decoded on a background thread and set on the main thread, with a
 * memory cache in bytes. One loader serves the whole app.
 */
public class FinalBitmap {
    private static FinalBitmap instance;

    private final LruCache<String, Bitmap> cache;
    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    /**
     * The last source asked for each view, read on the main thread, so a recycled row shows only
     * its own picture.
     */
    final WeakHashMap<ImageView, String> requested = new WeakHashMap<ImageView, String>();

    private FinalBitmap() {
        cache = new BitmapCache((int) (Runtime.getRuntime().maxMemory() / 8));
    }

    public static synchronized FinalBitmap create(Context context) {
        if (instance == null) {
            instance = new FinalBitmap();
        }
        return instance;
    }

    public void configMemoryCacheSize(int cacheBytes) {
        cache.resize(cacheBytes);
    }

    public void display(ImageView view, String uri) {
        display(view, uri, 0, 0);
    }

    /**
     * A width and height of 0 keep the picture's own size.
     */
    public void display(ImageView view, String uri, int width, int height) {
        if (uri == null) {
            // Nothing to load: the view shows no picture.
            requested.remove(view);
            view.setImageDrawable(null);
            return;
        }
        String key = key(uri, width, height);
        requested.put(view, key);
        Bitmap bitmap = cache.get(key);
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        } else {
            view.setImageDrawable(null);
            executor.execute(new BitmapLoadTask(this, view, uri, width, height, key,
                    new Handler(Looper.getMainLooper())));
        }
    }

    /**
     * Blocking: from the cache, else read and decoded on the calling thread; null when it cannot
     * be read.
     */
    public Bitmap loadBitmap(String uri, int width, int height) {
        String key = key(uri, width, height);
        Bitmap bitmap = cache.get(key);
        if (bitmap == null) {
            try {
                bitmap = decode(read(uri), width, height);
            } catch (IOException e) {
                Log.w("FinalBitmap", "cannot load " + uri, e);
            }
            if (bitmap != null) {
                cache.put(key, bitmap);
            }
        }
        return bitmap;
    }

    private static String key(String uri, int width, int height) {
        return uri + "#" + width + "x" + height;
    }

    /**
     * A path starting with "/" is a local file; anything else is a URL.
     */
    private static byte[] read(String uri) throws IOException {
        InputStream in = uri.startsWith("/") ? new FileInputStream(uri) : new URL(uri).openStream();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    /**
     * Halves the picture while it stays at least width x height.
     */
    private static Bitmap decode(byte[] data, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (width > 0 && height > 0) {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            int sample = 1;
            while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
        }
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }
}
