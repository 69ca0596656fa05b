package delegate;

import app.viewholder.RecyclerViewHolder;

/**
 * One kind of row of a MultiItemTypeAdapter: its layout, which items it draws, and how.
 */
public interface ItemDelegate<T> {
    int getLayoutId();

    boolean isForViewType(T item, int position);

    /**
     * The position is the row's position in the RecyclerView (it counts a WrapperAdapter's header).
     */
    void convert(RecyclerViewHolder holder, T item, int position);
}
