package com.ralmetec.camera.view.staggeredGrid;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * CloudPicActivity's grid: the adapter's items in two columns, each item put under the shorter
 * column, scrolling vertically. On each change of the adapter's data the items are got again and
 * placed anew at the next measure. A tap hands the item click listener the item's adapter
 * position, with no AdapterView as parent.
 */
public class StaggeredGridView extends ScrollView {
    private final LinearLayout[] columns = new LinearLayout[2];
    private final List<View> items = new ArrayList<View>();
    private final DataSetObserver observer = new StaggeredGridObserver(this);
    private ListAdapter adapter;
    private AdapterView.OnItemClickListener itemClickListener;
    /**
     * The column width the items were placed for; -1 until they are placed.
     */
    private int placedWidth = -1;

    public StaggeredGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < columns.length; i++) {
            columns[i] = new LinearLayout(context);
            columns[i].setOrientation(LinearLayout.VERTICAL);
            row.addView(columns[i], new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(row);
    }

    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        rebuild();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Gets every item's view from the adapter, reusing the view the same position had.
     */
    void rebuild() {
        List<View> old = new ArrayList<View>(items);
        items.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, i < old.size() ? old.get(i) : null, columns[0]);
            item.setOnClickListener(new StaggeredGridItemClick(this, i));
            items.add(item);
        }
        placedWidth = -1;
        requestLayout();
    }

    void itemClicked(View item, int position) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(null, item, position, adapter.getItemId(position));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int columnWidth = (MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight()) / 2;
        if (columnWidth != placedWidth) {
            place(columnWidth);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Adds the items in adapter order, each to the column that is shorter so far (the left one
     * when both are as high), measured at the columns' width.
     */
    private void place(int columnWidth) {
        int[] heights = new int[columns.length];
        for (LinearLayout column : columns) {
            column.removeAllViews();
        }
        for (View item : items) {
            item.measure(MeasureSpec.makeMeasureSpec(columnWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int shorter = heights[1] < heights[0] ? 1 : 0;
            columns[shorter].addView(item);
            heights[shorter] += item.getMeasuredHeight();
        }
        placedWidth = columnWidth;
    }
}
