package com.ralmetec.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ZoomableImageView extends ImageView {
    public ZoomableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnImageTouchedListener(OnImageTouchedListener listener) {
        // TODO
    }
}
