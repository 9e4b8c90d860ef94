package com.ant.liao;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for the GIF view library's GifView: shows the first frame of a GIF resource as a still
 * image.
 */
public class GifView extends ImageView {
    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only the first frame is ever shown, and it is the cover, so every type looks the same.
     */
    public void setGifImageType(GifImageType type) {
    }

    public void setGifImage(int resId) {
        setImageResource(resId);
    }
}
