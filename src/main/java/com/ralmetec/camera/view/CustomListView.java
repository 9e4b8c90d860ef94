package com.ralmetec.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralmetec.camera.R;

/**
 * A ListView with an empty header row, so the adapter's rows start at position 1, and a footer
 * that asks for the next page once the list shows its last row.
 */
public class CustomListView extends ListView implements AbsListView.OnScrollListener {
    private final View footerLayout;
    private final ProgressBar footerProgress;
    private final TextView footerText;
    private LoadMoreCallback callback;
    private boolean canLoadMore = false;
    private boolean loading = false;

    public CustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addHeaderView(new View(context), null, false);
        View footer = LayoutInflater.from(context).inflate(R.layout.list_footer_load_more, this, false);
        footerLayout = footer.findViewById(R.id.load_more_layout);
        footerProgress = (ProgressBar) footer.findViewById(R.id.load_more_progress);
        footerText = (TextView) footer.findViewById(R.id.load_more_text);
        addFooterView(footer, null, false);
        setOnScrollListener(this);
    }

    /**
     * The header row only keeps the positions one ahead of the adapter; this list never pulls to
     * refresh, so there is nothing to switch.
     */
    public void setCanRefresh(boolean canRefresh) {
    }

    /**
     * The footer shows only while more can be loaded. It starts hidden, so no page is asked for
     * before the first one has come.
     */
    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
        footerLayout.setVisibility(canLoadMore ? View.VISIBLE : View.GONE);
    }

    public void setOnLoadListener(LoadMoreCallback callback) {
        this.callback = callback;
    }

    public void stopLoading() {
        loading = false;
        footerProgress.setVisibility(View.INVISIBLE);
        footerText.setText(R.string.load_more);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Called after every layout and scroll; the footer is the last row.
        if (canLoadMore && !loading && firstVisibleItem + visibleItemCount == totalItemCount) {
            loading = true;
            footerProgress.setVisibility(View.VISIBLE);
            footerText.setText(R.string.p2refresh_doing_end_refresh);
            callback.onLoadMore();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
