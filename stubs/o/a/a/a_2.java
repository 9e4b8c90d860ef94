package o.a.a;

import android.content.Context;
import android.widget.ImageView;

public class a_2 {
    public static a_2 a(Context context) {
        return new a_2(); // TODO
    }

    public void a(int cacheBytes) {
        // TODO
    }

    public void a(ImageView view, String uri) {
        // TODO
    }

    public void a(ImageView view, String uri, int width, int height) {
        // TODO
    }
}
