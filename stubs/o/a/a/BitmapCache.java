package o.a.a;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * a_2's memory cache, measured in bytes.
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
