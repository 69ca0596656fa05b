/*
 * Describes one row kind: isForViewType picks the delegate for an item, getLayoutId gives the
 * layout to inflate, and convert fills the holder.
 */
package delegate;

import app.viewholder.CommentViewHolder;

/**
 * One kind of row of an ItemClickHelper: its layout, which items it draws, and how.
 */
public interface ItemDelegate<T> {
    int getLayoutId();

    boolean isForViewType(T item, int position);

    /**
     * The position is the row's position in the RecyclerView (it counts a WrapperAdapter's header).
     */
    void convert(CommentViewHolder holder, T item, int position);
}
