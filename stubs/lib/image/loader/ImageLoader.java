package lib.image.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import net.tsz.afinal.FinalBitmap;

/**
 * Stand-in for the second image-loading library the app was built with. It shares FinalBitmap's
 * loader and cache: getBitmap blocks (call it off the main thread), displayImage does not.
 */
public class ImageLoader {
    private static ImageLoader instance;

    private final FinalBitmap loader;

    private ImageLoader(Context context) {
        loader = FinalBitmap.create(context);
    }

    public static synchronized ImageLoader getInstance(Context context) {
        if (instance == null) {
            instance = new ImageLoader(context);
        }
        return instance;
    }

    /**
     * From the cache, else from the network; null when it cannot be loaded.
     */
    public Bitmap getBitmap(String url) {
        return loader.loadBitmap(url, 0, 0);
    }

    public void displayImage(ImageView view, String url) {
        loader.display(view, url);
    }
}
