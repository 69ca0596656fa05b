/*
 * Scroll listener that each screen subclasses to fetch the next page. The test runs only when
 * scrolling goes idle, so a fling that stops short of the end calls nothing.
 */
package app.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Calls onLoadMore when the list comes to rest at its end: scrolling has stopped, rows are shown
 * and the list cannot scroll further down. Whether a page is already loading is the caller's
 * check (LoadingFooterHelper.getState).
 */
public abstract class LoadMoreListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // The child-count test keeps an empty list from asking for a page on every stop, since an
        // empty list also cannot scroll down.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerView.getChildCount() > 0
                && !recyclerView.canScrollVertically(1)) {
            onLoadMore(recyclerView);
        }
    }

    /**
     * Loads the next page; the view is the RecyclerView.
     */
    public void onLoadMore(View view) {
    }
}
