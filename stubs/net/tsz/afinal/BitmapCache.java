package net.tsz.afinal;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * FinalBitmap's memory cache, measured in bytes.
 */
class BitmapCache extends LruCache<String, Bitmap> {
    BitmapCache(int maxBytes) {
        super(maxBytes);
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        return value.getByteCount();
    }
}
