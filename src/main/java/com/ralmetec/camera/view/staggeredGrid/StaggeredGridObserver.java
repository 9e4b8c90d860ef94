package com.ralmetec.camera.view.staggeredGrid;

import android.database.DataSetObserver;

/**
 * Rebuilds the grid's columns when its adapter's data change.
 */
class StaggeredGridObserver extends DataSetObserver {

    final StaggeredGridView grid;

    StaggeredGridObserver(StaggeredGridView grid) {
        this.grid = grid;
    }

    @Override
    public void onChanged() {
        grid.rebuild();
    }
}
