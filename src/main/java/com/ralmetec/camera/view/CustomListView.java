package com.ralmetec.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class CustomListView extends ListView {
    public CustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanRefresh(boolean canRefresh) {
        // TODO
    }

    public void setCanLoadMore(boolean canLoadMore) {
        // TODO
    }

    public void setOnLoadListener(LoadMoreCallback callback) {
        // TODO
    }

    public void stopLoading() {
        // TODO
    }
}
