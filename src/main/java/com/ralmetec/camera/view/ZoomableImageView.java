package com.ralmetec.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Shows its bitmap whole, fitted to the view, and reports a finished touch to its listener.
 */
public class ZoomableImageView extends ImageView {
    private OnImageTouchedListener listener;

    public ZoomableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setOnImageTouchedListener(OnImageTouchedListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
            listener.onImageTouched();
        }
        return true;
    }
}
