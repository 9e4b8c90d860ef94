/*
 * Callback that ZoomableImageView calls each time a touch on its image ends.
 */
package com.ralmetec.camera.view;

public interface OnImageTouchedListener {
    void onImageTouched();
}
