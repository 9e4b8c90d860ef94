package lib.image.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

public class ImageLoader {
    public static ImageLoader getInstance(Context context) {
        return new ImageLoader(); // TODO
    }

    public Bitmap getBitmap(String url) {
        return null; // TODO
    }

    public void displayImage(ImageView view, String url) {
        // TODO
    }
}
