/*
 * Sets an empty view on a RecyclerView whose adapter is a WrapperAdapter and does nothing for any
 * other adapter.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 当绑定的WrapperAdapter中无数据时，为其添加emptyView
 */
public class EmptyViewHelper {


    public static void attach(RecyclerView rv, View emptyView) {
        RecyclerView.Adapter adapter = rv.getAdapter();
        if (!(adapter instanceof WrapperAdapter)) {
            return;
        }
        WrapperAdapter wrapperAdapter = (WrapperAdapter) adapter;
        // The view is set only when the wrapper reports no header rows.
        if (wrapperAdapter.getHeaderCount() == 0) {
            wrapperAdapter.setEmptyView(emptyView);
        }
    }
}
