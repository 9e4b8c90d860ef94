package com.ralmetec.camera.view.staggeredGrid;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class StaggeredGridView extends GridView {
    public StaggeredGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
