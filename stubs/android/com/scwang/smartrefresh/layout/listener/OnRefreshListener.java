/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry here
 * serves, with only the members the app calls.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Called when the user releases a pull-down far enough; the layout stays refreshing until finished. */
public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
