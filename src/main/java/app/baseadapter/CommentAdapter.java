/*
 * Turns the multi-delegate adapter into a single-layout one. The constructor registers one
 * delegate that takes every item and forwards it to the abstract convert.
 */
package app.baseadapter;

import android.content.Context;

import androidx.annotation.LayoutRes;

import java.util.List;

import app.viewholder.CommentViewHolder;
import delegate.ItemDelegate;

/**
 * ItemClickHelper with one row layout for every item; convert fills a row.
 */
public abstract class CommentAdapter<T> extends ItemClickHelper<T> {

    public CommentAdapter(Context context, @LayoutRes int layoutId, List<T> data) {
        super(context, data);
        // Because it is added first and accepts every item, every row gets view type 0, and a
        // delegate added later is never chosen.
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
            public void convert(CommentViewHolder holder, T item, int position) {
                CommentAdapter.this.convert(holder, item, position);
            }
        });
    }

    /**
     * The position is the row's position in the RecyclerView (it counts a WrapperAdapter's header).
     */
    protected abstract void convert(CommentViewHolder holder, T item, int position);
}
