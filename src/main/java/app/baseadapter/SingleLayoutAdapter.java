package app.baseadapter;

import android.content.Context;

import androidx.annotation.LayoutRes;

import java.util.List;

import app.viewholder.RecyclerViewHolder;
import delegate.ItemDelegate;

/**
 * MultiItemTypeAdapter with one row layout for every item; convert fills a row.
 */
public abstract class SingleLayoutAdapter<T> extends MultiItemTypeAdapter<T> {

    public SingleLayoutAdapter(Context context, @LayoutRes int layoutId, List<T> data) {
        super(context, data);
        addItemViewDelegate(new ItemDelegate<T>() {
            @Override
            public int getLayoutId() {
                return layoutId;
            }

            @Override
            public boolean isForViewType(T item, int position) {
                return true;
            }

            @Override
            public void convert(RecyclerViewHolder holder, T item, int position) {
                SingleLayoutAdapter.this.convert(holder, item, position);
            }
        });
    }

    /**
     * The position is the row's position in the RecyclerView (it counts a WrapperAdapter's header).
     */
    protected abstract void convert(RecyclerViewHolder holder, T item, int position);
}
