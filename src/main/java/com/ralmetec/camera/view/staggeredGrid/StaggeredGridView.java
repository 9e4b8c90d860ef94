package com.ralmetec.camera.view.staggeredGrid;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * CloudPicActivity's grid: the adapter's items in two columns, each row as high as its tallest item.
 */
public class StaggeredGridView extends GridView {
    public StaggeredGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumColumns(2);
    }
}
