/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry here
 * serves, with only the members the app calls.
 */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/** A layout that refreshes its content when pulled down. */
public interface RefreshLayout {
    /** Allows or forbids pulling up at the end of the content. */
    RefreshLayout setEnableLoadMore(boolean enabled);

    /** The listener called when a pull-down is released far enough. */
    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    /** Ends the running refresh now. */
    RefreshLayout finishRefresh();

    /** Ends the running refresh after {@code delayed} milliseconds. */
    RefreshLayout finishRefresh(int delayed);
}
