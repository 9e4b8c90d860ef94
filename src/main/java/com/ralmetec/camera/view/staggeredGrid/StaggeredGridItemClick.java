package com.ralmetec.camera.view.staggeredGrid;

import android.view.View;

/**
 * A tap on one of the grid's items, at its adapter position.
 */
class StaggeredGridItemClick implements View.OnClickListener {

    final StaggeredGridView grid;
    private final int position;

    StaggeredGridItemClick(StaggeredGridView grid, int position) {
        this.grid = grid;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        grid.itemClicked(view, position);
    }
}
